package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/** Stand-in for StartApp's native ad: every load answers "no fill" through onFailedToReceiveAd. */
public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        // Fails at once inside the call here, where StartApp reports after the network answers.
        listener.onFailedToReceiveAd(this);
        return false;
    }

    /** No ad is ever received, so the list is empty. */
    public ArrayList<Object> getNativeAds() {
        return new ArrayList<>();
    }
}
