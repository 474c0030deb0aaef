package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/** Stand-in for a minified IronSource class: the call a dispatcher makes, with a plain body. */
public class bk {
    public static void k(bk target, LevelPlayAdInfo info, LevelPlayAdError error) {
    }
}
