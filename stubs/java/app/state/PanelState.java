package app.state;

/** Stand-in for a library's panel state. */
public class PanelState {
    public PanelState copy(boolean flag) {
        return new PanelState();
    }
}
