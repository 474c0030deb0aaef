/*
 * Every item list exists from construction, empty and final, so a reader can take whichever list
 * fits type without a null check; songs holds MediaItem2 entries.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/** One section of the home page: its title, its type (album, artist, category, playlist or song) and its items. */
public class HomeData implements Serializable {

    public String title, type;
    public final ArrayList<ArtistItem> artists = new ArrayList<>();
    public final ArrayList<AlbumItem> albums = new ArrayList<>();
    public final ArrayList<PlaylistItem> playlists = new ArrayList<>();
    public final ArrayList<GenreItem> genres = new ArrayList<>();

    public final ArrayList<MediaItem2> songs = new ArrayList<>();

    public HomeData(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
