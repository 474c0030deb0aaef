package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class u5_2 {
    public static void I(u5_2 target, View view, FrameLayout.LayoutParams params) {
    }
}
