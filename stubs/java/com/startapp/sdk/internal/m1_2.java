package com.startapp.sdk.internal;

import android.content.Context;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

/** Stand-in for a minified StartApp class: the call a dispatcher makes, with a plain body. */
public class m1_2 {
    public static void a(BannerListener listener, View view, Context context) {
    }
}
