package tabs;

/** Stand-in for DivKit's tab event: the tab position. */
public class ViewEvent {
    public int position;
}
