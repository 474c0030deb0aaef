package loader;

/** Stand-in for the image loader's model loader factory state. */
public final class ResourceHolder {
    public ResourceHolder(int kind) {
    }
}
