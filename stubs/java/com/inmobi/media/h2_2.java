package com.inmobi.media;

import android.os.Handler;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class h2_2 {
    public static class b_2 {
        public static void a(f2_2 target, b_2 value, Handler handler) {
        }
    }
}
