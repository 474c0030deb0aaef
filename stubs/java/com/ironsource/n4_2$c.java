package com.ironsource;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class n4_2$c {
    public static void b(n4_2 target, String value, n4_2.d_2 listener) {
    }
}
