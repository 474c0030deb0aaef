package app.menu;

/** Stand-in for DivKit's overflow menu: binding context, actions and their dispatcher. */
public class MenuConfig {
    public Object bindingContext;
    public Object actions;
    public Object dispatcher;
}
