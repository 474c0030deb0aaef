package com.ironsource;

import android.app.Activity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/** Stand-in for a minified IronSource class: the calls a dispatcher makes, with plain bodies. */
public class ek {
    public static void j(ek target, LevelPlayAdError error, LevelPlayAdInfo info) {
    }

    public static void v(ek target, Activity activity, String placement) {
    }
}
