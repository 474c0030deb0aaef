/*
 * Runs a paging step posted for a list. Codes 2 and 3 act directly on device-tab presenters and
 * hide their footer. Every other code unwraps the DelayedStateTask in target and asks its host
 * fragment for the next page. Before the load, it sets that fragment's load-more or scroll flag,
 * so the flag is already set while the page loads. Unlisted codes do nothing.
 */
package app.paging;

import app.browse.BrowseListFragment;
import app.browse.CategoryFragment;
import app.browse.PlaylistFragment;
import app.ui.DelayedStateTask;
import offline.AlbumsPresenter;
import offline.ArtistsPresenter;
import online.OnlinePageFragment;

/**
 * Asks the list of a DelayedStateTask (target) for its next page; code names the list: 15 the
 * category grid, 16 the playlist grid, 6 and 7 an OnlinePageFragment, 8 to 14 and 17 a
 * BrowseListFragment.
 */
public final class DelayedAction implements Runnable {

    public final Object target;
    public final int code;

    public DelayedAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 2 and 3 are posted by the device albums and artists tabs themselves once their
        // list is built: it has no next page, so its loading footer goes.
        if (code == 2) {
            ((AlbumsPresenter) target).adapter.hideFooter();
            return;
        } else if (code == 3) {
            ((ArtistsPresenter) target).adapter.hideFooter();
            return;
        }
        // From here target must be a DelayedStateTask whose target is the fragment type that
        // matches the code, or the casts throw.
        Object host = ((DelayedStateTask) target).target;
        switch (code) {
            // Each case sets its fragment's flag before calling the load method, so the flag is
            // already set while the page loads.
            case 15 -> {
                ((CategoryFragment) host).isLoadMore = true;
                ((CategoryFragment) host).loadCategories();
            }
            case 16 -> {
                ((PlaylistFragment) host).isLoadMore = true;
                ((PlaylistFragment) host).loadPlaylists();
            }
            case 6, 7 -> {
                ((OnlinePageFragment) host).isLoadMore = true;
                ((OnlinePageFragment) host).loadData();
            }
            // Every BrowseListFragment code shares this path; the fragment's own page and query
            // decide what is requested.
            case 8, 9, 10, 11, 13, 14, 17 -> {
                ((BrowseListFragment) host).isScroll = true;
                ((BrowseListFragment) host).loadData();
            }
            // Any other code, including 12, is ignored.
            default -> {
            }
        }
    }
}
