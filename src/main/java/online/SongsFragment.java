/*
 * A single-column list of action trending_songs, kind 11, with scroll paging type 6.
 */
package online;

import ads.AlbumListAdapter;
import app.browse.BrowseListFragment;

/** The most played songs, a page at a time; a tap plays the list. */
public class SongsFragment extends OnlinePageFragment {

    public AlbumListAdapter adapter;

    public SongsFragment() {
        super("trending_songs", 11, 1, 6);
    }

    @Override
    public void onItemClick(int position, String type) {
        // The list and position are passed with the tag FragmentAllSongs.
        BrowseListFragment.play(this, items, position, "FragmentAllSongs");
    }
}
