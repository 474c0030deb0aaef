/*
 * Adds no code of its own; the fixed constructor arguments select the server-song behaviour of
 * PostsPresenter.
 */
package fragments;

import offline.PostsPresenter;

/**
 * The local playlists of server songs: the same screen as the device playlists, where a tap opens
 * AudioByDBPlaylistActivity (SearchSongFragment mode 15) and a new one is added by
 * DialogClickListener case 3.
 */
public class DbPlaylistFragment extends PostsPresenter {

    public DbPlaylistFragment() {
        super(Boolean.TRUE, 15, 3);
    }
}
