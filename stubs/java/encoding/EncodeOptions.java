package encoding;

/** Stand-in for the image loader's options. */
public class EncodeOptions {
}
