package app.resource;

/** Stand-in for the image loader's resource. */
public interface ResourceHolder {
    Object get();

    void recycle();
}
