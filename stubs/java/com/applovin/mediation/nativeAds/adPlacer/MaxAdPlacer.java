package com.applovin.mediation.nativeAds.adPlacer;

/** Stand-in for AppLovin MAX's ad placer: the minified call a dispatcher makes, with a plain body. */
public class MaxAdPlacer {
    public static void a(MaxAdPlacer placer, int position) {
    }
}
