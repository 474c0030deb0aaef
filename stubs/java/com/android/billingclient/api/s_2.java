package com.android.billingclient.api;

import android.view.View;

/** Stand-in for a helper the shrinker put in a billing library class: the call the listeners make, with a plain body. */
public class s_2 {
    public static void A(View view, Object focusTracker) {
    }
}
