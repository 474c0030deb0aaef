package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class bm {
    public static void P(bm target, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
    }
}
