package A0;

/** Stand-in for media3's audio attributes (minified). */
public class g_2 {
}
