package com.applovin.mediation;

/** Stand-in for AppLovin MAX's loaded ad; no ad is ever loaded. */
public interface MaxAd {
}
