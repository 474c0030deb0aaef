package R0;

/** Stand-in for media3's media load data (minified): its data type. */
public class p_2 {
    public int a;
}
