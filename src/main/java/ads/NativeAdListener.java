/*
 * Fills an ad holder's container once a native ad has loaded. It inflates the ad template with the
 * host adapter's context, has AlbumAdsAdapter.populateAdView bind the ad into it, and then swaps
 * the template into the container. The click, impression and failure callbacks do nothing, so a
 * failed load leaves the container as it was.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;

import lantevik.tamilaudiopro.R;

public final class NativeAdListener implements GoogleNativeAd.Listener {

    public final ItemAdapter host;
    public final AdContainerHolder holder;

    public NativeAdListener(ItemAdapter host, AdContainerHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onNativeClicked(GoogleNativeAd googleNativeAd) {}

    @Override
    public void onNativeImpression(GoogleNativeAd googleNativeAd) {}

    @Override
    public void onNativeFailedToLoad(GoogleNativeAd googleNativeAd, AdError adError) {}

    @Override
    public void onNativeLoaded(GoogleNativeAd googleNativeAd, NativeAd nativeAd) {
        // host.context must be an Activity for this cast, and holder.container must already be
        // assigned, since AdContainerHolder leaves it null.
        NativeAdView adView = (NativeAdView) ((Activity) host.context).getLayoutInflater().inflate(R.layout.nm_layout_ads_template, null);
        AlbumAdsAdapter.populateAdView(nativeAd, adView);
        // Clearing first means a later load replaces the earlier ad instead of stacking beside it.
        holder.container.removeAllViews();
        holder.container.addView(adView);
        holder.container.setVisibility(View.VISIBLE);
    }
}
