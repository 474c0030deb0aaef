package com.inmobi.media;

import android.content.Context;

/** Stand-in for a minified InMobi class: the calls the dispatchers make, with plain bodies. */
public class d6_2 {
    public static void a(d6_2 target, gb_2 value, Context context) {
    }

    public static void a(d6_2 target, int value) {
    }
}
