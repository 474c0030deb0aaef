/*
 * Configures OnlinePageFragment for albums and maps a tap to the album at that adapter position.
 */
package online;

import androidx.appcompat.widget.SearchView;

import ads.AlbumAdsAdapter;
import app.browse.BrowseListFragment;
import app.listener.MultiDelegate;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import model.AlbumItem;

/** All albums, a page at a time; a tap opens an album's songs, a search opens the album search. */
public class AlbumsFragment extends OnlinePageFragment {

    public AlbumAdsAdapter adapter;

    public AlbumsFragment() {
        // Action album_list, response kind 10 and two columns, so long presses reach
        // onItemLongClick, with scroll paging type 5.
        super("album_list", 10, 2, 5);
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        // Kind 0 is passed to MultiDelegate, which takes the toolbar search text.
        return new MultiDelegate(this, 0);
    }

    @Override
    public void onItemClick(int position, String type) {
        AlbumItem album = adapter.getItem(position);
        BrowseListFragment.open(requireContext(), AudioByIDActivity.class, getString(R.string.menu_album), album.id, album.name);
    }
}
