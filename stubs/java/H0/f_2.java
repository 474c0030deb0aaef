package H0;

/** Stand-in for media3's decoder counters (minified): the two counts the metrics listener adds. */
public final class f_2 {
    public int e;
    public int g;
}
