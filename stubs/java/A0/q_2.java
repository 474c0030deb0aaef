package A0;

/** Stand-in for media3's flag set (minified). */
public final class q_2 {
}
