package tabhost;

import app.model.Action;

/** Stand-in for DivKit's tab: its item and the item's title click action. */
public class Tab {
    public Item item;

    public static final class Item {
        public Action action;
    }
}
