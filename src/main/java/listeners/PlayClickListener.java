/*
 * QueueActivity implements it. position is the tapped row's index in the adapter's list.
 */
package listeners;

/** Told to play a list from the tapped song. */
public interface PlayClickListener {

    void playFrom(int position);
}
