package com.monetization.ads.exo.drm;

/** Stand-in for a minified class of the Yandex ads SDK's media player: the call a dispatcher makes, with a plain body. */
public class f_2 {
    public static class a_2 {
        public static void c(a_2 target, f_2 session, Exception error) {
        }
    }
}
