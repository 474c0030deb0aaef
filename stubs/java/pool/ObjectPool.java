package pool;

/** Stand-in for a library's object pool. */
public final class ObjectPool {
    public ObjectPool(int size) {
    }
}
