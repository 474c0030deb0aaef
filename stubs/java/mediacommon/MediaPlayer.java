package mediacommon;

/** Stand-in for media3's player interface as the analytics collector holds it. */
public interface MediaPlayer {
}
