/*
 * Callback for a server post: onStart comes first, then onEnd with the outcome.
 */
package app.listener;

/**
 * Told when a post starts, then given its outcome: status "1" on success, the state the server
 * reports (a favourite's new state, else its verify status) and its message.
 */
public interface RequestListener {

    void onStart();

    void onEnd(String status, String state, String message);
}
