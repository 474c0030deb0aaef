package Z0;

/** Stand-in for media3's track output (minified). */
public interface H_2 {
}
