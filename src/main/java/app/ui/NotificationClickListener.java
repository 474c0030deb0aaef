/*
 * Routes NotificationActivity taps by action code: 0 finishes the screen, and any other code
 * retries the load.
 */
package app.ui;

import android.view.View;

import lantevik.tamilaudiopro.activity.NotificationActivity;

/** The notification screen's taps: 0 closes it, any other value loads the list again. */
public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationActivity activity;
    public final int action;

    public NotificationClickListener(NotificationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.finish();
        } else {
            // The empty view is hidden and the spinner shown before loadNotifications runs, so a
            // retry shows progress instead of the old empty state.
            activity.emptyContainer.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadNotifications();
        }
    }
}
