package app.extractor;

/** Stand-in for media3's extractor input. */
public interface InputSource {
    /**
     * Declares no IOException, unlike media3's readFully.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
