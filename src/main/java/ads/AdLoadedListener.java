/*
 * Places a native ad view from the AppLovin MAX mediation SDK into a RecyclerView row. The holder
 * and an integer type are fixed at construction. When the ad loads, the type decides which holder
 * class the row is cast to. Each branch then clears that holder's ad container, adds the ad view
 * and shows the container.
 */
package ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class AdLoadedListener extends MaxNativeAdListener {

    /**
     * Row that receives the ad; its runtime class must match adType, or the cast in
     * onNativeAdLoaded throws ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;
    // Selects which holder class the loaded ad view is placed into
    public final int adType;

    public AdLoadedListener(RecyclerView.ViewHolder holder, int type) {

        this.adType = type;
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {

        // Types 0 to 4 each map to their own holder class; for example, type 3 casts the row to
        // AdRowHolder.
        switch (adType){
            case 0:
                ContainerHolder containerHolder = (ContainerHolder) holder;
                // Clearing first leaves this ad view as the container's only child, even if the
                // row already held content.
                containerHolder.container.removeAllViews();
                containerHolder.container.addView(nativeAdView);
                containerHolder.container.setVisibility(View.VISIBLE);
                break;
            case 1:
                AdSlotHolder nativeAdHolder = (AdSlotHolder) holder;
                nativeAdHolder.adContainer.removeAllViews();
                nativeAdHolder.adContainer.addView(nativeAdView);
                nativeAdHolder.adContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                nativeAdViewHolder.adContainer.removeAllViews();
                nativeAdViewHolder.adContainer.addView(nativeAdView);
                nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                AdRowHolder nativeAdHolder1 = (AdRowHolder) holder;
                nativeAdHolder1.adContainer.removeAllViews();
                nativeAdHolder1.adContainer.addView(nativeAdView);
                nativeAdHolder1.adContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                AdCardHolder simpleAlbum = (AdCardHolder) holder;
                simpleAlbum.adContainer.removeAllViews();
                simpleAlbum.adContainer.addView(nativeAdView);
                simpleAlbum.adContainer.setVisibility(View.VISIBLE);
                break;
            // Any other value, such as a negative number or 5 and above, falls back to
            // AdContainerHolder.
            default:
                AdContainerHolder adContainerHolder = (AdContainerHolder) holder;
                adContainerHolder.container.removeAllViews();
                adContainerHolder.container.addView(nativeAdView);
                adContainerHolder.container.setVisibility(View.VISIBLE);

        }


    }


}
