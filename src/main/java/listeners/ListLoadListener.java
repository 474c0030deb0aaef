/*
 * Implemented by whatever owns a list. refresh takes no arguments, so the owner decides what to
 * reload.
 */
package listeners;

/** Told to load a list again. */
public interface ListLoadListener {

    void refresh();
}
