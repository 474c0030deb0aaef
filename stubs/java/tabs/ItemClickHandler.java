package tabs;

/** Stand-in for DivKit's tab click handler. */
public interface ItemClickHandler {
    void onItemClick(ViewEvent event);
}
