package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' native ad loader: no ad network is reached, so no ad is ever delivered. */
public class AdLoader {
    private AdLoader() {
    }

    /** Nothing is requested: no ad fills, so the native ad listener is never called. */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
    }

    /**
     * Always false here; Google's loader reports true while a request runs.
     */
    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
