package com.wortise.ads;

import android.view.View;

/** Stand-in for a minified Wortise class: the click call a listener makes, with a plain body. */
public class x2 {
    public static void b(x2 target, View view) {
    }
}
