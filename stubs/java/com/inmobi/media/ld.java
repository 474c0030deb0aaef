package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

/** Stand-in for a minified InMobi class: the call a dispatcher makes, with a plain body. */
public class ld {
    public static void b(InMobiUnifiedIdInterface listener, JSONObject json, Error error) {
    }
}
