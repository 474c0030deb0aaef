package com.inmobi.media;

import org.json.JSONObject;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class eb_2 {
    public static void a(eb_2 target, w6_2 value, JSONObject json) {
    }
}
