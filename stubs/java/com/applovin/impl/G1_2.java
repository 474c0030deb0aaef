package com.applovin.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the outlined helpers the shrinker put in an AppLovin class: inflate a layout, read the clock. */
public final class G1_2 {
    private G1_2() {
    }

    public static long d() {
        return System.currentTimeMillis();
    }

    public static View e(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
