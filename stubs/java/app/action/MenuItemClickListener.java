package app.action;

import app.model.Action;
import views.DivView;

/** Stand-in for DivKit's overflow menu item click listener. */
public final class MenuItemClickListener {
    public MenuItemClickListener(DivView divView, Action action, Object resolver, ActionDispatcher dispatcher, int index) {
    }
}
