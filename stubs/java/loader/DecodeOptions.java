package loader;

/** Stand-in for the image loader's options. */
public class DecodeOptions {
}
