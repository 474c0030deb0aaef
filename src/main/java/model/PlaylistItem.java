/*
 * Base record of id, name and image that GenreItem extends, so category tiles fit lists of this
 * type.
 */
package model;

import java.io.Serializable;

public class PlaylistItem implements Serializable {

    public String id, name, imageUrl;

    public PlaylistItem(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
