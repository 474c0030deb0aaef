/*
 * Listens for the outcome of a Start.io native ad request. On success it hands the loaded native
 * ads to the album grid adapter; a failure is ignored.
 */
package ads;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Hands the Start.io native ads loaded for an album grid's ad slot to its adapter. */
public final class StartAppAdListener implements AdEventListener {

    public final AlbumAdsAdapter adapter;
    public final StartAppNativeAd ad;
    public final ContainerHolder holder;
    public final int type;

    public StartAppAdListener(AlbumAdsAdapter adapter, StartAppNativeAd ad, ContainerHolder holder, int type) {
        this.adapter = adapter;
        this.ad = ad;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The ads are read from the StartAppNativeAd kept at construction, not from the Ad
        // argument, so the request this listener was built for is the one drained.
        adapter.addNativeAds(this.ad.getNativeAds());
    }

    /**
     * Nothing is added, so the adapter keeps whatever ads it already had.
     */
    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }
}
