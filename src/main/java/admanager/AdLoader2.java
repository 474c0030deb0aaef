/*
 * Plain mutable holder: callers read and write both fields directly, with no synchronization.
 */
package admanager;

/**
 * State of the full-screen ad loader: whether a load is running and when the last one ended.
 */
public final class AdLoader2 {
    public boolean isLoading;
    public long loadTime;
}
