/*
 * Album record whose totalSongs starts empty, since the constructor leaves it to be set
 * afterwards.
 */
package model;

import java.io.Serializable;

public class AlbumItem implements Serializable {

    public String id, name, image, artist;
    public String totalSongs = "";

    public AlbumItem(String id, String name, String image, String artist) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.artist = artist;
    }
}
