package com.wortise.ads.natives;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.wortise.ads.AdError;

/** Stand-in for Wortise's native ad: every load answers "no fill" through onNativeFailedToLoad. */
public class GoogleNativeAd {
    private final Listener listener;

    public GoogleNativeAd(Context context, String adUnitId, Listener listener) {
        this.listener = listener;
    }

    public void load() {
        // Fails at once inside load here, and the context and ad unit are ignored; the real ad
        // answers only after the network replies.
        listener.onNativeFailedToLoad(this, AdError.NO_FILL);
    }

    public interface Listener {
        void onNativeLoaded(GoogleNativeAd ad, NativeAd nativeAd);

        void onNativeFailedToLoad(GoogleNativeAd ad, AdError error);

        void onNativeClicked(GoogleNativeAd ad);

        void onNativeImpression(GoogleNativeAd ad);
    }
}
