/*
 * Serializable pair of a track's id and name.
 */
package model;

import java.io.Serializable;

public class TrackItem implements Serializable {

    public String id, name;

    public TrackItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
