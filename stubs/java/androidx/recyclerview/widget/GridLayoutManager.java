package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx.recyclerview's GridLayoutManager: rows of spans. */
public class GridLayoutManager extends LinearLayoutManager {
    /** The span count. */
    private int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        this(spanCount);
    }

    public GridLayoutManager(int spanCount) {
        super(null, RecyclerView.VERTICAL, false);
        setSpanCount(spanCount);
    }

    /** Sets the span count. */
    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
        // Relays out even for an unchanged count, where the library returns early.
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
