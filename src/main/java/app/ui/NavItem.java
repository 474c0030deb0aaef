/*
 * Pairs a drawer menu item id with the tab position selected on back.
 */
package app.ui;

public final class NavItem {
    public final int menuItemId;
    public final int position;

    public NavItem(int menuItemId, int position) {
        this.menuItemId = menuItemId;
        this.position = position;
    }
}
