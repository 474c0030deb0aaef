/*
 * Appends each loaded native ad to the playlist fragment's adapter list in arrival order; that
 * adapter must be set before the first ad is delivered.
 */
package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the playlist list to its adapter. */
public final class ListAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final ServerPlaylistFragment fragment;

    public ListAdLoadedListener(ServerPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.nativeAds.add(nativeAd);
    }
}
