/*
 * Lists device artists in one vertical column built through OfflineTab.bind and starts
 * MediaLoadTask mode 7 to fill it. Taps arrive through GestureTouchListener and go to apiHelper,
 * which is created in onCreateView and so must exist before the first tap.
 */
package offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.CaptionAdapter;
import app.listener.MultiDelegate;
import app.ui.MediaLoadTask;
import app.ui.SearchSongFragment;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import listener.ItemLongClickListener;
import touch.GestureTouchListener;

/**
 * The device artists tab, filled by MediaLoadTask mode 7 and filtered through MultiDelegate kind
 * 4. A tap opens the artist's songs (SearchSongFragment mode 22).
 */
public class ArtistsPresenter extends OfflineTab implements ItemLongClickListener {

    public CaptionAdapter adapter;
    public boolean isLoaded;
    public ApiHelper apiHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bind(inflater.inflate(R.layout.fragment_offline_list, container, false),
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false), new MultiDelegate(this, 4));
        recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(), this));
        // apiHelper is bound to SearchSongFragment mode 22, which receives the tap it lets
        // through.
        apiHelper = new ApiHelper(requireActivity(), new SearchSongFragment(this, 22));
        // Set before the load starts, so the message is ready when it ends.
        errorMessage = getString(R.string.err_no_artists_found);
        new MediaLoadTask(this, 7).execute(null);
        return view;
    }

    @Override
    public void onItemLongClick(int position) {
        apiHelper.handleItemClick(position, "");
    }
}
