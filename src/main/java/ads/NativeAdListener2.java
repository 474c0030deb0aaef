/*
 * Receives native ad callbacks from the Wortise library and, when an ad loads, puts it into the ad
 * container of the list row whose holder was passed in.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wortise.ads.AdError;
import com.wortise.ads.natives.GoogleNativeAd;
import lantevik.tamilaudiopro.R;

public final class NativeAdListener2 implements GoogleNativeAd.Listener {

    public final CaptionAdapter adapter;
    public final NativeAdViewHolder holder;

    public NativeAdListener2(CaptionAdapter adapter, NativeAdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onNativeLoaded(@NonNull GoogleNativeAd ad, @NonNull NativeAd nativeAd) {
        // Casts the adapter's context to Activity to get its inflater, so a non-Activity context
        // would throw ClassCastException here.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.native_ad_view, null);
        AlbumAdsAdapter.populateAdView(nativeAd, adView);
        // Clearing first means a second load into the same holder replaces the earlier ad rather
        // than stacking under it.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
        holder.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Failure, impression and click do nothing, so a failed load leaves the container as it was.
     */
    @Override
    public void onNativeFailedToLoad(@NonNull GoogleNativeAd ad, @NonNull AdError adError) {

    }

    @Override
    public void onNativeImpression(@NonNull GoogleNativeAd ad) {

    }

    @Override
    public void onNativeClicked(@NonNull GoogleNativeAd ad) {

    }

}
