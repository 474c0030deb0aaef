package app.popupmenu;

import java.util.ArrayList;
import java.util.List;

import app.action.MenuItemClickListener;

/** Stand-in for appcompat's menu builder: its items and addItem. */
public class PopupMenuModel {
    public final List<Item> items = new ArrayList<>();

    public Item addItem(int group, int id, int categoryOrder, CharSequence title) {
        // Group, id, order and title are dropped here, unlike appcompat's MenuBuilder.
        Item item = new Item();
        items.add(item);
        return item;
    }

    public static final class Item {
        public MenuItemClickListener clickListener;
    }
}
