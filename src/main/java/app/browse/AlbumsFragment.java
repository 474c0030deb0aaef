/*
 * Runs an album search as a two-column paged grid. A tap opens the tapped album's songs screen,
 * tagged as an album.
 */
package app.browse;

import ads.AlbumAdsAdapter;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import model.AlbumItem;

/** The album search: the albums matching AppConfig.searchQuery; a tap opens an album's songs. */
public class AlbumsFragment extends BrowseListFragment {

    public AlbumAdsAdapter adapter;

    public AlbumsFragment() {
        // Requests "album_list" with kind 18, shows two columns and pages with scroll type 12. No
        // queryListener override exists here, so no toolbar search field is added.
        super("album_list", 18, 2, 12);
    }

    @Override
    protected String query() {
        return AppConfig.searchQuery;
    }

    @Override
    public void onItemClick(int position, String type) {
        // The position is the grid position as the adapter reports it; the album's id and name
        // become the new screen's extras.
        AlbumItem album = adapter.getItem(position);
        open(requireContext(), AudioByIDActivity.class, getString(R.string.menu_album), album.id, album.name);
    }
}
