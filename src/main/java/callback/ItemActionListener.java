/*
 * A callback contract for a song list: it is told a tapped position, or that the list was reset.
 */
package callback;

/** Told which song of a list was tapped (onSongClick) or that the list was reset. */
public interface ItemActionListener {

    void onSongClick(int position);

    void onReset();
}
