/*
 * Each ad goes straight to SongsFragment's adapter through addAd, so that adapter must be set
 * before ads arrive.
 */
package online;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the most played songs to its adapter. */
public final class PostAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final SongsFragment fragment;

    public PostAdLoadListener(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.addAd(nativeAd);
    }
}
