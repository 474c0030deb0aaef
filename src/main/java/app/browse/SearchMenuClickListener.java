/*
 * Click handler for the buttons on SearchSongFragment's empty-state panel, with its action fixed
 * at construction. Retry calls the fragment's loadData with whatever page and query it already
 * holds, and the other two actions start the downloads or offline-songs activity from the
 * fragment.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

/** @noinspection ALL*/
public final class SearchMenuClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and only read in onClick.
     */
    public final int action;
    public final SearchSongFragment fragment;

    public SearchMenuClickListener(SearchSongFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 retries loading, 1 opens downloads, anything else opens offline songs
        switch (action) {
            case 0: {
                SearchSongFragment fragment = this.fragment;
                // The retry does not reset page or the search text before reloading.
                fragment.loadData();
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), DownloadActivity.class));
                return;
            }
            // Catches every value other than 0 and 1, so an unexpected code still opens offline
            // songs.
            default: {
                Fragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), OfflineMusicActivity.class));
            }
        }
    }

}
