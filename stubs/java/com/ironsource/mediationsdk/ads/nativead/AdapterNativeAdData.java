package com.ironsource.mediationsdk.ads.nativead;

/** Stand-in for IronSource's native ad data type, which a dispatcher casts to. */
public class AdapterNativeAdData {
}
