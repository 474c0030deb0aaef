/*
 * Handles NewsActivity's list taps and its native ads. A tap opens NewsWebActivity, passing the
 * tapped item's url under the URL extra. Each loaded ad is collected in the activity's
 * loadedItems. Once the ad loader has no request in flight and the adapter exists, the collected
 * ads are copied into the adapter and its null placeholder rows are redrawn.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;

/** NewsActivity's item taps and its loaded native ads. */
public final class NewsItemListener implements AudioClickListener , NativeAd.OnNativeAdLoadedListener {

    public final NewsActivity activity;

    public NewsItemListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, String id) {
        Intent intent = new Intent(activity, NewsWebActivity.class);
        // pos is used directly as an index into newsList, so a pos outside that list throws
        // IndexOutOfBoundsException.
        intent.putExtra("URL", activity.newsList.get(pos).url);
        activity.startActivity(intent);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        try {
            activity.loadedItems.add(nativeAd);
            // While the loader is still fetching, ads only accumulate in loadedItems. The last ad
            // of the batch, or any ad loaded after the adapter appears, triggers the copy.
            if (!activity.adLoader.isLoading() && activity.newsAdapter != null) {
                // adsLoaded is set before the refresh loop so the redrawn placeholder rows can see
                // that ads are now present.
                activity.newsAdapter.adsLoaded = Boolean.TRUE;
                activity.newsAdapter.nativeAds.addAll(activity.loadedItems);
                // refresh the placeholder rows reserved for ads
                for (int i = 0; i < activity.newsAdapter.items.size(); i++) {
                    if (activity.newsAdapter.items.get(i) == null) {
                        activity.newsAdapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and not rethrown, so a late ad callback does not escape into
            // the screen.
            Log.e("NewsActivity", "Error add ads", e);
        }
    }
}
