package app.ui;

import android.widget.RelativeLayout;

/** The background of a player page whose song image is a device uri. */
public final class UriBackgroundTarget extends BackgroundTarget {
    public UriBackgroundTarget(RelativeLayout layout) {
        super(layout);
    }
}
