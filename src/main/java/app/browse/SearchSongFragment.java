/*
 * Runs a song search as a single-column paged list with a toolbar search field. A tap hands off to
 * SearchSongListener, which plays the results.
 */
package app.browse;

import androidx.appcompat.widget.SearchView;

import ads.AlbumListAdapter;
import app.ads.bridge.TypedDelegate;
import config.AppConfig;

/** The song search: the songs matching AppConfig.searchQuery, a page at a time; a tap plays the results. */
public class SearchSongFragment extends BrowseListFragment {

    public AlbumListAdapter adapter;

    public SearchSongFragment() {
        // Requests "latest_songs" with kind 22 and pages with scroll type 15. With one column no
        // GestureTouchListener is added, so rows take their own taps.
        super("latest_songs", 22, 1, 15);
    }

    @Override
    protected String query() {
        return AppConfig.searchQuery;
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        return new TypedDelegate(this, 20);
    }

    @Override
    public void onItemClick(int position, String type) {
        // A new SearchSongListener is made on every tap and holds no state between taps.
        new SearchSongListener(this).onItemClick(position, type);
    }
}
