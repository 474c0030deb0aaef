/*
 * Binds a RecyclerView of album tiles mixed with native ad slots and a trailing loading footer.
 * Null entries in items mark ad slots and the position just past the list is the footer;
 * getItemViewType turns these into types -2 and -1, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it. How an ad slot is filled depends on AppConfig.adNetwork:
 * admob and meta draw from the nativeAds pool that addNativeAds fills, while applovin, startapp
 * and wortise start a load per holder and give the holder to a listener. hideFooter and the footer
 * bind share the static ProgressHolder.progressBar1 that is set when the footer holder is created.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.wortise.ads.natives.GoogleNativeAd;

import config.AppConfig;
import model.AlbumItem;
import layout.SquareLayoutParams;
import utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lantevik.tamilaudiopro.R;

public final class AlbumAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final Boolean showSubtitle;
    public final int itemSize;
    /**
     * Backing list for adapter positions; a null element is an ad slot rather than an album, so
     * every cast to AlbumItem relies on the view type having ruled null out.
     */
    public List items;
    public final List originalItems;
    /** What the search filter picks from. */
    public final List<AlbumItem> allItems;
    public SearchFilter searchFilter;
    public AlbumClickListener listener;
    /**
     * Stays false until addNativeAds first runs, and the admob and meta bind path shows nothing
     * while it is false.
     */
    public Boolean adsLoaded = false;
    /**
     * Pool of loaded Google native ads that the admob and meta path picks from at random; it only
     * grows, through addNativeAds.
     */
    public final ArrayList nativeAds = new ArrayList<>();

    public AlbumAdsAdapter(Context context, List items, Boolean showSubtitle) {
        this.context = context;
        this.items = items;
        this.showSubtitle = showSubtitle;
        // originalItems and allItems get the same list reference as items, not a copy, so a change
        // made through one is seen by the others until items is reassigned.
        this.originalItems = items;
        this.allItems = items;
        // The tile edge length is computed once here and applied to every album image as square
        // layout params in onBindViewHolder.
        this.itemSize = RandomUtils.tileSize(2, context, 5);
    }

    /**
     * Registers each asset view of adView with the ad and fills it; assets the ad lacks are
     * hidden, INVISIBLE for most so the layout keeps their space, but GONE for the icon. Each
     * Objects.requireNonNull means the layout must contain the matching id, or a
     * NullPointerException is thrown.
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView()))
                    .setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled, so the ad is attached to a
        // fully set-up view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Marks ads as available, appends the batch, then rebinds each null position so ad slots bound
     * while the pool was empty get another chance to fill. Example: with items [A, null, B, null],
     * positions 1 and 3 are notified.
     */
    public void addNativeAds(List newAds) {
        adsLoaded = true;
        nativeAds.addAll(newAds);
        for (int i = 0; i < items.size(); i += 1) {
            if (items.get(i) == null) {
                notifyItemChanged(i);
            }
        }
    }

    public AlbumItem getItem(int position) {
        return (AlbumItem) items.get(position);
    }

    /**
     * Any exception from reaching the shared footer view is logged instead of thrown, so a caller
     * is not interrupted by it.
     */
    public void hideFooter() {
        try {
            ProgressHolder.progressBar1.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("AdapterAlbums", "Error in hideHeader", e);
        }
    }

    @Override
    public int getItemCount() {
        // The one extra row beyond items is the loading footer, so an empty list still has a count
        // of 1.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items the footer sits at position 4 and gets -1, a null at position 2
        // gets -2, and an album at position 3 gets type 3. Each album row thus has its own type
        // equal to its position, which onCreateViewHolder handles as any value other than -1 and
        // -2.
        if (position == items.size()) {
            return -1;
        }

        if (items.get(position) == null)
            return -2;

        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextImageHolder) {
            TextImageHolder myHolder = (TextImageHolder) holder;
            myHolder.imageView.setLayoutParams(new SquareLayoutParams(itemSize, itemSize));
            String str = ((AlbumItem) items.get(holder.getAbsoluteAdapterPosition())).name;
            myHolder.titleView.setText(str);

            // The subtitle is the album's totalSongs string followed by a space and the localized
            // songs word.
            String str2 = ((AlbumItem) items.get(holder.getAbsoluteAdapterPosition())).totalSongs.concat(" ").concat(context.getString(R.string.songs));
            myHolder.subtitleView.setText(str2);

            myHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get()
                    .load(((AlbumItem) items.get(holder.getAbsoluteAdapterPosition())).image)
                    .resize(300, 300)
                    .placeholder(R.drawable.placeholder_square)
                    .error(R.drawable.placeholder_square)
                    .into(myHolder.imageView);
            myHolder.titleView.setTypeface(myHolder.titleView.getTypeface(), Typeface.BOLD);

            // When showSubtitle is FALSE the subtitle is forced visible and overwritten with
            // totalSongs alone, replacing the text set above.
            if (Boolean.FALSE.equals(showSubtitle)){
                myHolder.subtitleView.setVisibility(View.VISIBLE);
                myHolder.subtitleView.setText(((AlbumItem) items.get(holder.getAbsoluteAdapterPosition())).totalSongs);
            }
        } else if (holder instanceof ContainerHolder) {

            ContainerHolder myHolder = (ContainerHolder) holder;
            // Only an empty container is filled, so rebinding a holder that already shows an ad
            // keeps that ad.
            if (myHolder.container.getChildCount() == 0) {
                switch (AppConfig.adNetwork) {
                    case "admob", "meta" -> {
                        if (Boolean.TRUE.equals(adsLoaded)) {
                            // With fewer than 5 pooled ads nothing is shown and the container
                            // stays empty until a later bind, such as the one addNativeAds
                            // triggers.
                            if (nativeAds.size() >= 5) {
                                int startListAt = nativeAds.size();


                                // The bound is the size, so with 5 ads the index is 0 to 4.
                                int index = RandomUtils.random.nextInt(startListAt);

                                // Inflate the native ad view from its layout
                                NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_google_banner_ads, null);
                                // The inflate above casts context to Activity, so this path
                                // requires an Activity context; picking does not remove the ad
                                // from the pool, so one ad can appear in several slots.
                                NativeAd nativeAd = (NativeAd) nativeAds.get(index);
                                populateAdView(nativeAd, adView);

                                RelativeLayout container = myHolder.container;
                                container.removeAllViews();
                                container.addView(adView);
                                myHolder.container.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // There is no adRequested guard here, so every bind of a still-empty container
                    // starts a new load.
                    case "applovin" -> {
                        // A new loader with the configured AppLovin unit id is built on each such
                        // bind, and its listener is given this holder and 0.
                        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(AppConfig.applovinAdUnitId, context);

                        maxNativeAdLoader.setNativeAdListener(new AdLoadedListener(myHolder, 0));

                        // Load the ad
                        maxNativeAdLoader.loadAd();
                    }
                    case "startapp" -> {
                        // adRequested stops a second request for this holder while one is already
                        // pending.
                        if (!myHolder.adRequested) {
                            StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                            startAppNativeAd.loadAd(new NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2),
                                    new StartAppAdListener(this, startAppNativeAd, myHolder, 0));
                            // Within this adapter the flag is cleared only when onCreateViewHolder
                            // builds a new ad holder or the default branch runs.
                            myHolder.adRequested = true;
                        }
                    }
                    case "wortise" -> {
                        if (!myHolder.adRequested) {
                            // Uses the same per-holder guard as startapp, passing this adapter and
                            // the holder to the load listener.
                            GoogleNativeAd nativeAd = new GoogleNativeAd(context, AppConfig.wortiseId, new NativeAdLoadListener(this, myHolder));
                            nativeAd.load();
                            myHolder.adRequested = true;
                        }
                    }
                    // Any other network leaves the container empty and clears the request flag.
                    default -> myHolder.adRequested = false;
                }
            }
        } else {
            // Footer bind: the spinner is hidden when there are at most 9 albums, e.g. 9 items
            // give a count of 10 and hide it, while 10 items give 11 and keep it.
            if(getItemCount() <= 10) {
                ProgressHolder.progressBar1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types come from getItemViewType: -1 is the footer, -2 an ad slot, anything else an album
        // row.
        if(viewType == -1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress_loading, parent, false);
            ProgressHolder progressHolder = new ProgressHolder(v1);
            // Overwrites the static reference, so hideFooter acts on the most recently created
            // footer.
            ProgressHolder.progressBar1 = v1.findViewById(R.id.progressBar1);
            holder = progressHolder;
        } else if(viewType == -2) {
            View v18 = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_native_banner, parent, false);
            ContainerHolder containerHolder = new ContainerHolder(v18);
            // A new ad holder starts with no request pending and an empty nativeContainer, which
            // the bind path then fills.
            containerHolder.adRequested = false;
            containerHolder.container = v18.findViewById(R.id.nativeContainer);
            holder = containerHolder;
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album, parent, false);
            TextImageHolder textImageHolder = new TextImageHolder(v2);
            textImageHolder.titleView = v2.findViewById(R.id.textView1);
            textImageHolder.subtitleView = v2.findViewById(R.id.textView2);
            textImageHolder.imageView = v2.findViewById(R.id.imageView);

            holder = textImageHolder;
        }

        return holder;
    }
}
