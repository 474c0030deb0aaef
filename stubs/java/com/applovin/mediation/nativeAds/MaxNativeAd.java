package com.applovin.mediation.nativeAds;

/** Stand-in for AppLovin MAX's native ad; no ad is ever loaded. */
public class MaxNativeAd {
}
