package com.applovin.impl.sdk.network;

/** Stand-in for AppLovin's minified postback request type, which a dispatcher casts to. */
public class d_2 {
}
