package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls run() once the last item comes into view. It calls again only after the list has grown,
 * so one scroll asks for one page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    private int askedAt = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void run();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (count > 0 && count != askedAt && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            askedAt = count;
            run();
        }
    }
}
