/*
 * Newest-songs browser on BrowseListFragment with fixed constructor arguments; search text goes to
 * a TypedDelegate in mode 12.
 */
package fragments;

import androidx.appcompat.widget.SearchView;

import ads.AlbumListAdapter;
import app.ads.bridge.TypedDelegate;
import app.browse.BrowseListFragment;

/** The newest songs, a page at a time; a tap plays the list, a search opens the song search. */
public class RecentSongsFragment extends BrowseListFragment {

    public AlbumListAdapter adapter;

    public RecentSongsFragment() {
        super("latest_songs", 11, 1, 9);
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        return new TypedDelegate(this, 12);
    }

    @Override
    public void onItemClick(int position, String type) {
        // Plays the base class's itemList from the tapped position, tagged with this screen's name
        // as the source.
        play(this, itemList, position, "FragmentRecentSongs");
    }
}
