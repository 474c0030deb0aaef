package com.onesignal.core.internal.application.impl;

/** Stand-in for a minified OneSignal class: the call a dispatcher makes, with a plain body. */
public class n_2 {
    public static void a(n_2 target, Runnable runnable, n_2 other) {
    }
}
