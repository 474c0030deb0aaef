/*
 * Runs one of NewsActivity's button actions, chosen by the action code set at construction. Action
 * 0 finishes the activity, 1 scrolls the list to its first row, 2 calls loadNews, 3 opens
 * DownloadActivity, and any other value opens OfflineMusicActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

public final class NewsClickListener implements View.OnClickListener {

    public final NewsActivity activity;
    public final int action;

    public NewsClickListener(NewsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // smoothScrollToPosition animates the scroll back to row 0 instead of jumping
                // there at once.
                activity.recyclerView.smoothScrollToPosition(0);
                break;
            case 2:
                activity.loadNews();
                break;
            case 3:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, OfflineMusicActivity.class));
                break;
        }
    }
}
