package A0;

/** Stand-in for media3's playback exception (minified). */
public class H_2 extends Exception {
}
