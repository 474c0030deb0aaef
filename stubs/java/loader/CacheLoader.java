package loader;

/** Stand-in for the image loader's model cache. */
public final class CacheLoader {
    public CacheLoader(long size) {
    }
}
