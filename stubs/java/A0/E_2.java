package A0;

/** Stand-in for media3's media metadata (minified). */
public class E_2 {
}
