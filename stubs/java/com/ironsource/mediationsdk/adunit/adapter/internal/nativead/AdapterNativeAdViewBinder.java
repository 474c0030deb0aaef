package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

/** Stand-in for IronSource's native ad view binder type, which a dispatcher casts to. */
public class AdapterNativeAdViewBinder {
}
