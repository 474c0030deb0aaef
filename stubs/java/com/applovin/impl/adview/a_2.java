package com.applovin.impl.adview;

/** Stand-in for a minified AppLovin ad view class: the calls the dispatchers make, with plain bodies. */
public class a_2 {
    public static void n(a_2 view, String first, String second) {
    }

    public static void r(a_2 view, int value) {
    }
}
