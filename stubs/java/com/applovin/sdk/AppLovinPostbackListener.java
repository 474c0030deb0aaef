package com.applovin.sdk;

/** Stand-in for AppLovin's postback listener type, which a dispatcher casts to. */
public interface AppLovinPostbackListener {
}
