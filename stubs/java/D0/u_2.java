package D0;

/** Stand-in for media3's parsable byte array (minified). */
public class u_2 {
}
