/*
 * Implementations get the failed row's position and the exception that carries the reason.
 */
package listeners;

/** Told that deleting the song at position failed, with why. */
public interface SongLoadListener {

    void onDeleteFailed(int position, Exception exception);
}
