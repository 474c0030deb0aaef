/*
 * Builds a two-column album grid through OfflineTab.bind and starts MediaLoadTask mode 6 to load
 * it. A tap reads adapter at the tapped position and opens OfflineSongByActivity for that album.
 * The adapter field must hold the loaded albums before a tap arrives, or onItemLongClick fails on
 * null.
 */
package offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import ads.AlbumAdsAdapter;
import app.ads.bridge.TypedDelegate;
import app.ui.MediaLoadTask;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import listener.ItemLongClickListener;
import model.AlbumItem;
import touch.GestureTouchListener;

/**
 * The device albums tab, filled by MediaLoadTask mode 6 and filtered through TypedDelegate kind
 * 1. A tap opens the album's songs.
 */
public class AlbumsPresenter extends OfflineTab implements ItemLongClickListener {

    public AlbumAdsAdapter adapter;
    public boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bind(inflater.inflate(R.layout.fragment_offline_list, container, false),
                new GridLayoutManager(getActivity(), 2), new TypedDelegate(this, 1));
        // this is passed as the ItemLongClickListener, so gestures on the grid come back to
        // onItemLongClick with a position.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(), this));
        // Set before the load starts, so the message is in place whenever the load finishes.
        errorMessage = getString(R.string.err_no_albums_found);
        new MediaLoadTask(this, 6).execute(null);
        return view;
    }

    @Override
    public void onItemLongClick(int position) {
        AlbumItem album = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), OfflineSongByActivity.class);
        // The activity receives the localized album label as type, alongside the album's id and
        // name.
        intent.putExtra("type", getString(R.string.album_tab_label));
        intent.putExtra("id", album.id);
        intent.putExtra("name", album.name);
        startActivity(intent);
    }
}
