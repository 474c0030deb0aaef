package com.inmobi.ads.controllers;

/** Stand-in for a minified InMobi ad controller: the call a dispatcher makes, with a plain body. */
public class c_2 {
    public static void B(c_2 controller, int value) {
    }
}
