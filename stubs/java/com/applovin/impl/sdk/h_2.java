package com.applovin.impl.sdk;

/** Stand-in for a minified AppLovin SDK class: the call a dispatcher makes, with a plain body. */
public class h_2 {
    public static void b(a_2 target, int value) {
    }

    public static class a_2 {
    }
}
