/*
 * Handles native ad callbacks from Wortise's Google native ad for one row of the album list. When
 * the ad loads, it inflates a native ad layout, fills it through the adapter's static
 * populateAdView and swaps it into the target row's container. The failure, click and impression
 * callbacks do nothing.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import lantevik.tamilaudiopro.R;

public final class NativeAdLoadListener implements GoogleNativeAd.Listener {

    public final AlbumAdsAdapter host;
    public final ContainerHolder target;

    public NativeAdLoadListener(AlbumAdsAdapter host, ContainerHolder target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
        // The adapter's context must be an Activity or this cast fails; inflating with a null
        // parent ignores the layout's root params.
        NativeAdView view = (NativeAdView) ((Activity) host.context).getLayoutInflater().inflate(R.layout.native_ad_view, null);
        AlbumAdsAdapter.populateAdView(nativeAd, view);

        target.container.removeAllViews();
        target.container.addView(view);
        target.container.setVisibility(View.VISIBLE);
    }

    /**
     * On failure the container is left as it was.
     */
    @Override
    public void onNativeFailedToLoad(GoogleNativeAd googleNativeAd, AdError adError) {
    }

    @Override
    public void onNativeClicked(GoogleNativeAd googleNativeAd) {

    }

    @Override
    public void onNativeImpression(GoogleNativeAd googleNativeAd) {

    }
}
