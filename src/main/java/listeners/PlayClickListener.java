package listeners;

/** Told to play a list from the tapped song. */
public interface PlayClickListener {

    void playFrom(int position);

    /** Told that the song at position was not deleted, as the system asks the user first. */
    default void onDeleteFailed(int position, Exception exception) {
    }
}
