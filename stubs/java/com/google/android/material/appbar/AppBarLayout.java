package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for material's AppBarLayout: a vertical layout with the minified insets (i) and status bar foreground (w) fields. */
public class AppBarLayout extends LinearLayout {
    /** The last window insets. */
    public Object i;
    /** The status bar foreground. */
    public Drawable w;
    public int topInset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
