package loader;

/** Stand-in for the image loader's converting model loader. */
public final class ResourceLoader implements Decoder {
    public ResourceLoader(ResourceHolder converter, int kind) {
    }
}
