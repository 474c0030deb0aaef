package com.ironsource;

import android.content.Context;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class ri {
    public static void c(InitRequest request, Context context, InitListener listener) {
    }
}
