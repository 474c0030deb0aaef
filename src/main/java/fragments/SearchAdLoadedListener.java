/*
 * Appends each loaded native ad to the category fragment's adapter list in arrival order; that
 * adapter must be set before ads arrive.
 */
package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the category list to its adapter. */
public final class SearchAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final SearchFragment fragment;

    public SearchAdLoadedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.nativeAds.add(nativeAd);
    }
}
