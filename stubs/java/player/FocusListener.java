package player;

/** Stand-in for media3's audio focus listener: the manager it reports to. */
public final class FocusListener {
    public AudioFocusManager manager;
}
