/*
 * Playlist browser on BrowseListFragment with fixed constructor arguments; search text is handled
 * by a TypedDelegate in mode 15, and a tap opens AudioByIDActivity.
 */
package fragments;

import androidx.appcompat.widget.SearchView;

import ads.ItemAdapter;
import app.ads.bridge.TypedDelegate;
import app.browse.BrowseListFragment;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import model.GenreItem;

/** All playlists, a page at a time; typing filters them, a tap opens a playlist's songs. */
public class ServerPlaylistFragment extends BrowseListFragment {

    public ItemAdapter adapter;

    public ServerPlaylistFragment() {
        super("playlist", 12, 2, 10);
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        return new TypedDelegate(this, 15);
    }

    @Override
    public void onItemClick(int position, String type) {
        // position indexes adapter.items, so it must come from that adapter's rows; the playlist
        // label, id and name go to the opened screen.
        GenreItem playlist = adapter.items.get(position);
        open(requireContext(), AudioByIDActivity.class, getString(R.string.playlist), playlist.id, playlist.name);
    }
}
