package loader;

/** Stand-in for the image loader's model loader. */
public interface Decoder {
}
