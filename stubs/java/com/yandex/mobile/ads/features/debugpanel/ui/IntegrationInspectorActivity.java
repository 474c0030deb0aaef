package com.yandex.mobile.ads.features.debugpanel.ui;

import android.view.View;

/** Stand-in for the Yandex ads SDK's integration inspector: the click call a listener makes, with a plain body. */
public class IntegrationInspectorActivity {
    public static void d(IntegrationInspectorActivity activity, View view) {
    }
}
