package com.google.ads.mediation.facebook;

/** Stand-in for the Meta mediation adapter: the class that keys an ad request's extras. */
public final class FacebookMediationAdapter {
    private FacebookMediationAdapter() {
    }
}
