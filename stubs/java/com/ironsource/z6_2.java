package com.ironsource;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class z6_2 {
    public static void b(z6_2 target, oi first, wf second) {
    }
}
