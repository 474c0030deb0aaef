package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter: the class that keys an ad request's extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
