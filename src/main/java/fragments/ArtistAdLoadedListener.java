/*
 * Appends each loaded native ad to the artist fragment's adapter list in arrival order; the
 * fragment's adapter must be set before the first ad arrives.
 */
package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the artist list to its adapter. */
public final class ArtistAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final BaseFragment fragment;

    public ArtistAdLoadedListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.nativeAds.add(nativeAd);
    }
}
