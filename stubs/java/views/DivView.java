package views;

/** Stand-in for DivKit's root view: its focus tracker and action handler. */
public class DivView {
    public Object inputFocusTracker;

    public Object getActionHandler() {
        return null;
    }
}
