/*
 * Plain holder of a playlist id, name and optional songs, Serializable so a screen can receive it
 * as an intent extra.
 */
package items;

import java.io.Serializable;

/**
 * A local playlist (id, name and, when loaded, its songs). Posted with empty values it is also
 * the event that tells the player screens the queue changed.
 */
public class PostedEvent implements Serializable {

    public String id, name;
    public Object songs;

    public PostedEvent(String id, String name, Object songs) {
        this.id = id;
        this.name = name;
        this.songs = songs;
    }
}
