package com.inmobi.media;

import android.view.View;

/** Stand-in for a minified InMobi class: the click call a listener makes, with a plain body. */
public class s4_2 {
    public static void a(s4_2 target, View view) {
    }
}
