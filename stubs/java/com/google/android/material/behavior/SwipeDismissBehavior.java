package com.google.android.material.behavior;

import android.view.View;

/** Stand-in for material's SwipeDismissBehavior: the swipe direction (f) and the check a library branch calls. */
public class SwipeDismissBehavior<V extends View> {
    /** The swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int f = 2;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
