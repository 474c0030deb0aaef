/*
 * Maps an action code to a button's work on AlbumsByCatActivity: either resetting the album paging
 * state and reloading, or starting one of two other screens.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

/**
 * The buttons of AlbumsByCatActivity: 0 (refresh) and 1 (retry) load the albums again from the
 * first page, 2 opens the downloads, 3 the offline songs.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final AlbumsByCatActivity activity;
    public final int action;

    public ButtonClickListener(AlbumsByCatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // The list is emptied and the adapter told before loadAlbums runs, so the grid never
            // shows old rows while page 1 loads. Setting isLastPage to false lets paging ask for
            // more pages again.
            case 0, 1 -> {
                activity.albumList.clear();
                activity.currentPage = 1;
                activity.isLastPage = false;
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.loadAlbums();
            }
            case 2 -> activity.startActivity(new Intent(activity, DownloadActivity.class));
            // Every action other than 0, 1 and 2 lands here.
            default -> activity.startActivity(new Intent(activity, OfflineMusicActivity.class));
        }
    }
}
