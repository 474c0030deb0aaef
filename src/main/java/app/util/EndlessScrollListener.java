/*
 * Subclasses supply run() to fetch more items. onScrolled keeps in askedAt the item count at the
 * last request, so each count triggers at most one request.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls run() once the last item comes into view, or the row above it when that last item (the
 * footer) has no height. It calls again only after the list has grown, so one scroll asks for
 * one page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    /**
     * -1 means nothing has been asked yet; any real count differs from it, so the first scroll
     * that qualifies always triggers.
     */
    private int askedAt = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void run();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        View footer = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        // For example, 21 items with a zero-height last child give end 19; seeing position 19 runs
        // once and records 21. Math.max keeps end at 0 when there is a single item.
        int end = footer != null && footer.getHeight() == 0 ? count - 2 : count - 1;
        if (count > 0 && count != askedAt && layoutManager.findLastVisibleItemPosition() >= Math.max(0, end)) {
            askedAt = count;
            run();
        }
    }
}
