package com.inmobi.ads.controllers;

/** Stand-in for a minified InMobi ad controller: the call a dispatcher makes, with a plain body. */
public class a_2 {
    public static void a(a_2 controller, Object params, Object callback) {
    }
}
