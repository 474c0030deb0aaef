package loader;

/** Stand-in for the image loader's model loader factory. */
public interface DecoderFactory {
    Decoder createDecoder(DecodeOptions options);
}
