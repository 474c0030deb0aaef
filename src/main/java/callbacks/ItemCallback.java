/*
 * Declares one callback, with no arguments, for cancellation.
 */
package callbacks;

/** Told when the dialog or request it was handed to is cancelled. */
public interface ItemCallback {
    void onCancel();
}
