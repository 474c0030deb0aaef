package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** Stand-in for material's SideSheetBehavior: the minified view reference (r) and settle call (z) a library branch uses. */
public class SideSheetBehavior<V extends View> {
    /** The sheet's view. */
    public WeakReference<V> r;

    /** Settles the sheet in the state. */
    public void z(View child, boolean releasedByUser, int state) {
    }
}
