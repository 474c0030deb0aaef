package tabs;

import java.util.List;

/** Stand-in for DivKit's tab title strip: its click handler and tabs. */
public class TabsLayout {
    public ItemClickHandler itemClickHandler;
    public List items;
}
