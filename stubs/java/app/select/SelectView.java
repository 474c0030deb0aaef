package app.select;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;

/** Stand-in for DivKit's select view: its focus tracker and popup. */
public class SelectView extends View {
    public Object focusTracker;
    public ListPopupWindow popup;

    public SelectView(Context context) {
        super(context);
    }
}
