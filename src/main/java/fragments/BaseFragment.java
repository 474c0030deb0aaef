/*
 * Artist browser on BrowseListFragment: it passes fixed arguments to the base class and opens
 * AlbumsByCatActivity for a tapped artist.
 */
package fragments;

import ads.CaptionAdapter;
import app.browse.BrowseListFragment;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import model.ArtistItem;

/** All artists, a page at a time; a tap opens an artist's albums. */
public class BaseFragment extends BrowseListFragment {

    public CaptionAdapter adapter;

    public BaseFragment() {
        super("artist_list", 9, 3, 7);
    }

    @Override
    public void onItemClick(int position, String type) {
        // position indexes adapter.items, so it must come from that adapter's rows; the artist
        // label, id and name go to the opened screen.
        ArtistItem artist = adapter.items.get(position);
        open(requireContext(), AlbumsByCatActivity.class, getString(R.string.artist), artist.id, artist.name);
    }
}
