package cache;

/** Stand-in for the image loader's sized model cache. */
public final class SizedCache {
    public SizedCache(int size) {
    }
}
