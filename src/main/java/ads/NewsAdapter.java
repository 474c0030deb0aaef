/*
 * Decides each row's kind from the list itself: the position just past the end is the spinner
 * footer, a null entry is an ad slot, and anything else is a news post. Ad slots get a plain
 * RelativeLayout and stay empty until adsLoaded is TRUE and nativeAds holds at least one ad;
 * binding after that fills them.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.NewsItem;

/**
 * The news list: a row per post, an ad slot for each null item (view type 1000, filled from
 * nativeAds once adsLoaded) and the loading footer after the last item. A tap goes through the
 * ApiHelper's gate to its listener with the row's position.
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three values only need to differ from one another, since they are compared only within
     * this class.
     */
    private static final int VIEW_NEWS = 0, VIEW_PROGRESS = -1, VIEW_AD = 1000;

    public final Context context;
    public final ArrayList<NewsItem> items;
    public final ApiHelper apiHelper;
    public Boolean adsLoaded = Boolean.FALSE;
    public final List<NativeAd> nativeAds = new ArrayList<>();

    public NewsAdapter(Context context, ArrayList<NewsItem> items, ApiHelper apiHelper) {
        this.context = context;
        this.items = items;
        this.apiHelper = apiHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_PROGRESS) {
            View view = inflater.inflate(R.layout.row_progress_loading, parent, false);
            ProgressHolder.newsProgress = view.findViewById(R.id.progressBar1);
            return new ProgressHolder(view);
        }
        if (viewType == VIEW_AD) {
            // The ad row is built in code, so its itemView is the container itself.
            AdContainerHolder holder = new AdContainerHolder(new RelativeLayout(context));
            holder.container = (RelativeLayout) holder.itemView;
            return holder;
        }
        View view = inflater.inflate(R.layout.row_news, parent, false);
        TextImageHolder holder = new TextImageHolder(view);
        holder.titleView = view.findViewById(R.id.tv_news_title);
        holder.subtitleView = view.findViewById(R.id.tv_news_date);
        holder.imageView = view.findViewById(R.id.iv_news);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextImageHolder) {
            TextImageHolder row = (TextImageHolder) holder;
            NewsItem item = items.get(position);
            row.titleView.setText(item.title);
            row.subtitleView.setText(item.date);
            Picasso.get().load(item.imageUrl).placeholder(R.drawable.placeholder_square).into(row.imageView);
            // Read at tap time; the position counts ad rows too, since null entries hold places in
            // items.
            row.itemView.setOnClickListener(v -> apiHelper.handleItemClick(holder.getAbsoluteAdapterPosition(), ""));
        } else if (holder instanceof AdContainerHolder && Boolean.TRUE.equals(adsLoaded) && !nativeAds.isEmpty()) {
            AdContainerHolder slot = (AdContainerHolder) holder;
            NativeAdView adView = new NativeAdView(context, null);
            // Ads repeat by position: with 3 ads, the slot at position 7 gets index 7 % 3 = 1, the
            // second ad; the isEmpty check keeps the modulo off zero.
            adView.setNativeAd(nativeAds.get(position % nativeAds.size()));
            // Cleared first, because a recycled slot may still hold an earlier ad view.
            slot.container.removeAllViews();
            slot.container.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return VIEW_PROGRESS;
        }
        return items.get(position) == null ? VIEW_AD : VIEW_NEWS;
    }
}
