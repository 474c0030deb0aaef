package androidx.media3.common;

/** Stand-in for media3's format (minified): its sample MIME type. */
public class b_2 {
    public String o;
}
