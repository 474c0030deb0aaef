package app.ui;

import app.layout.GridSpanLookup;
import lantevik.tamilaudiopro.activity.NewsActivity;

/** The span of each row of NewsActivity's grid. */
public final class NewsSpanSizeLookup extends GridSpanLookup {

    public final NewsActivity activity;

    public NewsSpanSizeLookup(NewsActivity activity) {
        super(6);
        this.activity = activity;
    }

    /**
     * With items.size() at 20, position 20 is the footer row after the last item. View types of
     * 1000 and above are always full width.
     */
    @Override
    public int getSpanSize(int position) {
        // regular rows take one span, ad rows and the footer take the full width
        return activity.newsAdapter.getItemViewType(position) < 1000 && position != activity.newsAdapter.items.size() ? 1 : activity.gridLayoutManager.getSpanCount();
    }
}
