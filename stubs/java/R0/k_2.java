package R0;

/** Stand-in for media3's load event info (minified). */
public class k_2 {
}
