/*
 * Shows NewsActivity's floating button once the list has scrolled past its first rows, and hides
 * it again near the top.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.tamilaudiopro.activity.NewsActivity;

/** Scrolling of NewsActivity's list. */
public final class NewsScrollListener extends RecyclerView.OnScrollListener {

    public final NewsActivity activity;

    public NewsScrollListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // More than 6 means the first visible row is at position 7 or later; at positions 0 to 6
        // the button is hidden. The check runs on every scroll event.
        if (activity.gridLayoutManager.findFirstVisibleItemPosition() > 6) {
            activity.floatingButton.show();
        } else {
            activity.floatingButton.hide();
        }
    }
}
