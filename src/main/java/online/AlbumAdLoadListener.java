/*
 * Each loaded ad is wrapped in a one-element list because addNativeAds takes a list;
 * fragment.adapter must be set before any ad arrives.
 */
package online;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;

/** Hands the native ads AdMob loads for the album list to its adapter. */
public final class AlbumAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final AlbumsFragment fragment;

    public AlbumAdLoadListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.addNativeAds(Collections.singletonList(nativeAd));
    }
}
