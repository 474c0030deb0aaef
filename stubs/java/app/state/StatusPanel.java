package app.state;

/** Stand-in for a library's status panel: its state store. */
public class StatusPanel {
    public Store store;

    public static final class Store {
        public Object state;

        public void update(PanelState newState) {
            state = newState;
        }
    }
}
