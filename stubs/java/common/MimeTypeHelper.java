package common;

/** Stand-in for media3's MIME types. */
public final class MimeTypeHelper {
    private MimeTypeHelper() {
    }

    public static boolean isImage(String mimeType) {
        // A null type throws NullPointerException here, unlike media3's MimeTypes.isImage, which
        // returns false for null.
        return mimeType.startsWith("image/");
    }
}
