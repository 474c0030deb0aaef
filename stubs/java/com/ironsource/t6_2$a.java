package com.ironsource;

import android.view.View;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class t6_2$a {
    public static void h(t6_2 target, View first, View second) {
    }
}
