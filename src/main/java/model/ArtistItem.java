/*
 * Serializable artist record of id, name and image address, set once by the constructor.
 */
package model;

import java.io.Serializable;

public class ArtistItem implements Serializable {

    public String id, name, imageUrl;

    public ArtistItem(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
