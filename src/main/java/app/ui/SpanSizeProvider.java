/*
 * A GridLayoutManager span lookup shared by several list screens. The host is cast by kind each
 * time a span is asked for, and the adapter's view type decides the width.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.BrowseListFragment;
import app.browse.CategoryFragment;
import app.browse.PlaylistFragment;
import app.layout.GridSpanLookup;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import online.OnlinePageFragment;

/**
 * A grid cell takes one span; the loading footer and ad slots (negative view types) take the
 * whole row. kind names the host: 0 AlbumsByCatActivity, 7 CategoryFragment, 8 PlaylistFragment,
 * 9 a BrowseListFragment, otherwise an OnlinePageFragment.
 */
public final class SpanSizeProvider extends GridSpanLookup {

    public final Object host;
    public final GridLayoutManager layoutManager;

    public SpanSizeProvider(Object host, GridLayoutManager layoutManager, int kind) {
        super(kind);
        this.host = host;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The adapter is fetched on every call rather than stored, so an adapter created after
        // this lookup is still seen. A null adapter gives one span.
        RecyclerView.Adapter adapter = switch (kind) {
            case 0 -> ((AlbumsByCatActivity) host).adapter;
            case 7 -> ((CategoryFragment) host).adapter;
            case 8 -> ((PlaylistFragment) host).adapter;
            case 9 -> ((BrowseListFragment) host).recyclerView.getAdapter();
            default -> ((OnlinePageFragment) host).recyclerView.getAdapter();
        };
        // For example, with 3 spans a row of view type -1 returns 3 and a row of view type 0
        // returns 1.
        return adapter != null && adapter.getItemViewType(position) < 0 ? layoutManager.getSpanCount() : 1;
    }
}
