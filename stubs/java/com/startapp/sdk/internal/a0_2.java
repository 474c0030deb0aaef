package com.startapp.sdk.internal;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Stand-in for a minified StartApp class: the call a dispatcher makes, with a plain body. */
public class a0_2 {
    public static void a(AdEventListener listener, Ad ad, Context context) {
    }
}
