package com.wortise.ads;

/** Stand-in for Wortise's ad error: the no-fill answer every load ends with. */
public enum AdError {
    NO_FILL
}
