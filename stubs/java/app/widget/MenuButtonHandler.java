package app.widget;

/** Stand-in for DivKit's overflow menu button: the menu it shows. */
public class MenuButtonHandler {
    public Object menuConfig;
}
