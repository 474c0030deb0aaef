package A0;

/** Stand-in for media3's player interface (minified). */
public interface N_2 {
}
