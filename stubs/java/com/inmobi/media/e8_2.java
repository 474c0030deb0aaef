package com.inmobi.media;

/** Stand-in for a minified InMobi class: the audio focus call a listener makes, with a plain body. */
public class e8_2 {
    public static void a(e8_2 target, int focusChange) {
    }
}
