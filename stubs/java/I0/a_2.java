package I0;

/** Stand-in for media3's analytics event time (minified). */
public class a_2 {
}
