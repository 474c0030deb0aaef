/*
 * Each ad goes straight to PostsFragment's adapter through addAd, so that adapter must be set
 * before ads arrive.
 */
package online;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands the native ads AdMob loads for the matching songs to its adapter. */
public final class PostsAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final PostsFragment fragment;

    public PostsAdLoadListener(PostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.addAd(nativeAd);
    }
}
