package cached;

import cache.SizedCache;
import loader.Decoder;

/** Stand-in for the image loader's cached model loader. */
public final class CachedDecoder implements Decoder {
    public CachedDecoder(SizedCache cache) {
    }
}
