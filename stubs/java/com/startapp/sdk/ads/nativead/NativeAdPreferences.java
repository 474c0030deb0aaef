package com.startapp.sdk.ads.nativead;

/** Stand-in for StartApp's native ad request options: the setters the app chains. */
public class NativeAdPreferences {
    /**
     * This setter and the two below drop their values here, unlike StartApp, which keeps them for
     * the request.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
