package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class a5_2 {
    public static void b(a5_2 target, ImpressionDataListener listener, ImpressionData data) {
    }
}
