package com.google.android.material.bottomsheet;

import android.view.View;

/** Stand-in for material's BottomSheetBehavior: the minified setState (I) a library branch calls. */
public class BottomSheetBehavior<V extends View> {
    /** Sets the state. */
    public void I(int state) {
    }
}
