/*
 * Passes each loaded native ad to the newest-songs adapter through its addAd method rather than a
 * list field; the adapter must exist when ads arrive.
 */
package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the newest songs to its adapter. */
public final class RecentSongsAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final RecentSongsFragment fragment;

    public RecentSongsAdLoadedListener(RecentSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.addAd(nativeAd);
    }
}
