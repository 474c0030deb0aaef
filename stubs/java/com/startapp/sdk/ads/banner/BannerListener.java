package com.startapp.sdk.ads.banner;

/** Stand-in for StartApp's banner listener type, which a dispatcher casts to. */
public interface BannerListener {
}
