package com.inmobi.media;

import android.view.ViewGroup;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class o8_2 {
    public static void a(o8_2 target, w8_2 value, ViewGroup parent) {
    }
}
