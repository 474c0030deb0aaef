package loader;

/** Stand-in for the image loader's model loader factory, as the other delegate builds them. */
public interface LoaderFactory {
    Decoder createLoader(DecodeOptions options);
}
