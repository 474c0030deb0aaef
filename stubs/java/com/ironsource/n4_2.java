package com.ironsource;

/** Stand-in for a minified IronSource type, which a dispatcher casts to. */
public class n4_2 {
    public static class d_2 {
    }
}
