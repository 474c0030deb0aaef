package pool;

/** Stand-in for the image loader's array pool. */
public interface ByteArrayPool {
    Object get(Class arrayClass, int size);

    void put(Object array);
}
