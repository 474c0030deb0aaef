/*
 * Robolectric test of DBHelper's playlists: a boolean kind keeps device and server playlists
 * apart, and songs are looked up by kind and playlist id together.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import items.PostedEvent;
import java.util.List;
import model.MediaItem2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    private static MediaItem2 song(String id) {
        // Only the id, artist, url and title vary; the other fields are empty or "0".
        return new MediaItem2(id, "Artist", "http://host/audio/" + id + ".wav", "", "", "", "Song " + id, "", "", "0", "0", "0", false);
    }

    @Test
    public void playlistsKeepTheirKindAndSongs() {
        db.add(false, "Device mix");
        // add returns the playlists of the kind just added to, so the one server playlist is its
        // only entry.
        List<PostedEvent> online = db.add(true, "Server mix");
        assertEquals(1, online.size());
        String id = online.get(0).id;
        db.addToPlaylist(id, song("7"));
        assertEquals("Song 7", db.loadPlaylistSongs(true, id).get(0).title);
        assertTrue(db.loadPlaylistSongs(false, id).isEmpty());

        // Removing the server playlist also drops its songs, while the device playlist stays.
        db.removePlaylist(true, id);
        assertTrue(db.loadPlaylists(true).isEmpty());
        assertEquals("Device mix", db.loadPlaylists(false).get(0).name);
        assertTrue(db.loadPlaylistSongs(true, id).isEmpty());
    }
}
