package com.inmobi.media;

import java.util.Map;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class pc {
    public static void b(String url, Map headers, rc value) {
    }
}
