package Y4;

/** Stand-in for a media3 extractor's holder of track outputs (minified). */
public class f_2 {
    public Object d;
}
