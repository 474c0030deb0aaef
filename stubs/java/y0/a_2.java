package y0;

/** Stand-in for media-compat's remote user info (minified). */
public class a_2 {
}
