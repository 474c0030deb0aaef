package com.monetization.ads.exo.offline;

import android.os.Message;

/** Stand-in for a minified class of the Yandex ads SDK's download manager: the message call a handler makes, with a plain body. */
public class c_2 {
    /** Leaves every message unhandled. */
    public static boolean a(c_2 manager, Message message) {
        return false;
    }
}
