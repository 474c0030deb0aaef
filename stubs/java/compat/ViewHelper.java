package compat;

/** Stand-in for androidx.core's view compat: its view map. */
public final class ViewHelper {
    public static Object viewMap;

    private ViewHelper() {
    }
}
