package tabs;

/** Stand-in for DivKit's tab selection listener. */
public interface ItemSelector {
    void onItemSelected(ViewEvent event);
}
