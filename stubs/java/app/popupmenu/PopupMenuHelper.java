package app.popupmenu;

/** Stand-in for appcompat's menu popup helper. */
public class PopupMenuHelper {
    public Object anchor;

    public boolean isShowing() {
        // Always false here, and show opens nothing, unlike appcompat's helper.
        return false;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
    }
}
