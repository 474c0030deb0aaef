/*
 * Favourite-songs list on BrowseListFragment with fixed constructor arguments and no search
 * listener of its own.
 */
package fragments;

import ads.AlbumListAdapter;
import app.browse.BrowseListFragment;

/** The signed-in user's favourite songs; a tap plays the list. */
public class SongListFragment extends BrowseListFragment {

    public AlbumListAdapter adapter;

    public SongListFragment() {
        super("favourite_songs", 13, 1, -1);
    }

    @Override
    public void onItemClick(int position, String type) {
        // Plays itemList from the tapped position, tagged with this screen's name as the source.
        play(this, itemList, position, "FragmentSongList");
    }
}
