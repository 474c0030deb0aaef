package androidx.media3.common;

/** Stand-in for media3's metadata. */
public class Metadata {
}
