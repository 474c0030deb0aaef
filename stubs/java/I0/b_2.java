package I0;

/** Stand-in for media3's analytics listener (minified). */
public interface b_2 {
}
