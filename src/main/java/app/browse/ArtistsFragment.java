/*
 * Runs an artist search as a three-column paged grid with a toolbar search field. A tap opens the
 * tapped artist's albums.
 */
package app.browse;

import androidx.appcompat.widget.SearchView;

import ads.CaptionAdapter;
import app.ads.bridge.TypedDelegate;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import model.ArtistItem;

/** The artist search: the artists matching AppConfig.searchQuery; a tap opens an artist's albums, a search runs again. */
public class ArtistsFragment extends BrowseListFragment {

    public CaptionAdapter adapter;

    public ArtistsFragment() {
        // Requests "artist_list" with kind 19, shows three columns and pages with scroll type 11.
        super("artist_list", 19, 3, 11);
    }

    @Override
    protected String query() {
        return AppConfig.searchQuery;
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        // Returning a listener makes onCreateView add the toolbar search menu. The 19 matches this
        // list's kind.
        return new TypedDelegate(this, 19);
    }

    @Override
    public void onItemClick(int position, String type) {
        // The artist is read straight from adapter.items by position, so the position must index
        // that list.
        ArtistItem artist = adapter.items.get(position);
        open(requireContext(), AlbumsByCatActivity.class, getString(R.string.artist), artist.id, artist.name);
    }
}
