package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

/** Stand-in for AppLovin's minified postback service: the call a dispatcher makes, with a plain body. */
public class b_2 {
    public static void f(b_2 service, d_2 request, AppLovinPostbackListener listener) {
    }
}
