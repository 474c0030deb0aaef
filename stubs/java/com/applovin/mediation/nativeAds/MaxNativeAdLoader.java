package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

/** Stand-in for AppLovin MAX's native ad loader: every load answers "no fill" to its listener. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Ends at once in no fill here, unlike AppLovin, which requests an ad.
        if (listener != null) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL));
        }
    }
}
