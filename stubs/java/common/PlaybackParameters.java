package common;

/** Stand-in for media3's playback parameters: speed and its scale in microseconds per ms. */
public class PlaybackParameters {
    public float speed = 1.0f;
    public int scaledUsPerMs = 1000;
}
