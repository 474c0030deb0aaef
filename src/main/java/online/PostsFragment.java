/*
 * query() reads AppConfig.searchQuery each time loadData builds a request, so each load uses the
 * current search.
 */
package online;

import androidx.appcompat.widget.SearchView;

import ads.AlbumListAdapter;
import app.ads.bridge.TypedDelegate;
import app.browse.BrowseListFragment;
import config.AppConfig;

/** The songs matching AppConfig.searchQuery on one page; a search runs again in place, a tap plays the list. */
public class PostsFragment extends OnlinePageFragment {

    public AlbumListAdapter adapter;

    public PostsFragment() {
        // Action latest_songs, kind 14, one column and -1, so there is no scroll paging and no
        // long-press gesture.
        super("latest_songs", 14, 1, -1);
    }

    @Override
    protected String query() {
        return AppConfig.searchQuery;
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        return new TypedDelegate(this, 18);
    }

    @Override
    public void onItemClick(int position, String type) {
        BrowseListFragment.play(this, items, position, "FragmentPosts");
    }
}
