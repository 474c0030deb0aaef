/*
 * Passes each loaded native ad to the favourite-songs adapter through addAd; that adapter must
 * exist before ads arrive.
 */
package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the favourite songs to its adapter. */
public final class SongListAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final SongListFragment fragment;

    public SongListAdLoadedListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.addAd(nativeAd);
    }
}
