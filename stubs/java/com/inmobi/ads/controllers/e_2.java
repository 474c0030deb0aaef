package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;

/** Stand-in for a minified InMobi ad controller: the call a dispatcher makes, with a plain body. */
public class e_2 {
    public static void s(a_2 controller, e_2 target, InMobiAdRequestStatus status) {
    }
}
