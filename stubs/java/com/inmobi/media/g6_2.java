package com.inmobi.media;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class g6_2 {
    public static void a(g6_2 target, int value) {
    }
}
