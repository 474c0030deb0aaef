package loader;

/** Stand-in for the image loader's http url loader. */
public final class MediaDecoder implements Decoder {
    public MediaDecoder(Object modelCache) {
    }
}
