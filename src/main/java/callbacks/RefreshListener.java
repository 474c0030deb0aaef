/*
 * Declares one callback, with no arguments, for refreshing a header.
 */
package callbacks;

/** Told to refresh a screen's header. */
public interface RefreshListener {

    void refreshHeader();
}
