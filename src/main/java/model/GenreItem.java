/*
 * Adds no fields; it gives category tiles their own type while still being a PlaylistItem.
 */
package model;

/**
 * A category or server playlist tile. The category grid's filter reads its items as PlaylistItem,
 * so a GenreItem is one.
 */
public class GenreItem extends PlaylistItem {

    public GenreItem(String id, String name, String imageUrl) {
        super(id, name, imageUrl);
    }
}
