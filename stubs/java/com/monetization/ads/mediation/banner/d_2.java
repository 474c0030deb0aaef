package com.monetization.ads.mediation.banner;

import android.view.View;

/** Stand-in for a minified Yandex ads SDK banner class: the call a dispatcher makes, with a plain body. */
public class d_2 {
    public static void b(d_2 target, View view, a_2 listener) {
    }

    public static class a_2 {
    }
}
