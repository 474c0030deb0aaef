package com.startapp.sdk.adsbase;

/** Stand-in for StartApp's base ad type, which its listeners receive. */
public class Ad {
}
