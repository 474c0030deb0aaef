/*
 * Sets up the device songs list through OfflineTab.bind and starts MediaLoadTask mode 8, keeping
 * one ApiHelper for MediaStore and another for playback. When the system answers a delete request,
 * onActivityResult takes adapter.pendingDelete and removes or deletes that song's row according to
 * the request code.
 */
package offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.FilterableAdapter;
import app.ads.bridge.TypedDelegate;
import app.ui.MediaLoadTask;
import app.ui.SearchSongFragment;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;

/**
 * The device songs tab. MediaLoadTask mode 8 fills AppConfig.offlineSongs from MediaStore and
 * shows them; a tap plays through MultiDelegate kind 6 and playbackHelper, the search field
 * filters through TypedDelegate kind 3.
 */
public class SongsPresenter extends OfflineTab {

    public FilterableAdapter adapter;
    /** mediaHelper gives the context MediaStore is read through; playbackHelper starts playback. */
    public ApiHelper mediaHelper, playbackHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bind(inflater.inflate(R.layout.fragment_offline_list, container, false),
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false), new TypedDelegate(this, 3));
        // Set before the load starts, so the message is ready when it ends.
        errorMessage = getString(R.string.err_no_songs_found);
        mediaHelper = new ApiHelper(requireActivity());
        playbackHelper = new ApiHelper(requireActivity(), new SearchSongFragment(this, 24));
        new MediaLoadTask(this, 8).execute(null);
        return view;
    }

    /**
     * The system's answer to MultiDelegate's delete request: after code 11 it has deleted the song,
     * after code 12 the song may be deleted; either way its row goes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaItem2 song = adapter.pendingDelete;
        // A cancelled request, or a result with no pending song, leaves the list as it is.
        if (resultCode != Activity.RESULT_OK || song == null) {
            return;
        }
        // Example: a result of OK with code 11 drops the row through remove; code 12 goes through
        // delete; any other code changes nothing.
        if (requestCode == 11) {
            adapter.remove(song);
        } else if (requestCode == 12) {
            adapter.delete(song);
        }
    }
}
