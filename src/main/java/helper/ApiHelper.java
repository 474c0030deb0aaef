/*
 * Holds a screen's activity and optional tap listener and does that screen's server and ad work.
 * Tasks call getApiRequest to build a multipart body whose data part is a JSON object of the
 * action, page and twelve fields; taps go through handleItemClick to the listener; downloads raise
 * DownloadService's counter and start the service. Ad containers stay hidden unless the AppConfig
 * flags allow a placement and an ad loads.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import app.listener.AudioClickListener;
import common.DownloadCallback;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.SignInActivity;
import model.MediaItem2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import prefs.AppSettings;

/**
 * A screen's link to the server and to the ads: it checks the network, builds the requests the
 * tasks post, gates item taps behind an interstitial and shows banner and native ads.
 */
public final class ApiHelper {

    public final Activity activity;
    /**
     * handleItemClick calls it, so only helpers built with the two-argument constructor may gate
     * taps.
     */
    public final AudioClickListener listener;

    public ApiHelper(Activity activity) {
        this(activity, null);
    }

    public ApiHelper(Activity activity, AudioClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The server's address: the system property server.url when set, else this machine. */
    public static String serverUrl() {
        // Read on every call, so a property set at run time applies to later requests.
        return System.getProperty("server.url", "http://127.0.0.1:8765/");
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The request for an action: a "data" part holding the action, the page and the twelve fields
     * in order, and the file, when given, as an "image" part.
     */
    public MultipartBody getApiRequest(String action, int page, String field1, String field2, String field3,
                                       String field4, String field5, String field6, String field7, String field8,
                                       String field9, String field10, String field11, String field12, File file) {
        String[] fields = {field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12};
        JSONObject data = new JSONObject();
        try {
            data.put("method_name", action);
            data.put("page", String.valueOf(page));
            for (int i = 0; i < fields.length; i++) {
                // Null fields become empty strings, so every key from field1 to field12 is always
                // present; for action home and page 1 the data holds method_name home, page "1"
                // and twelve empty fields.
                data.put("field" + (i + 1), fields[i] == null ? "" : fields[i]);
            }
        } catch (JSONException e) {
            // Wrapped as unchecked so callers need not handle it; the string keys and values here
            // give put no reason to throw.
            throw new IllegalArgumentException(e);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", data.toString());
        if (file != null) {
            builder.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        }
        return builder.build();
    }

    /** The tap gate: an interstitial would show here; none fills, so the tap goes straight on. */
    public void handleItemClick(int position, String type) {
        listener.onItemClick(position, type);
    }

    /** Counts the download in at once, so the next tap sees it, and hands the song to the service. */
    public void download(MediaItem2 song) {
        // Incremented before startService, so the count is already raised while the service is
        // still starting.
        DownloadService.activeDownloads++;
        activity.startService(new Intent(activity, DownloadService.class).putExtra("item", song));
    }

    /**
     * With no credit left, a rewarded ad would earn one and the callback would then download the
     * song; no ad network fills, so the callback downloads it at once.
     */
    public void requestCredit(int position, DownloadCallback callback) {
        callback.playFrom(position);
    }

    public void openLogin() {
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    /** Forgets the signed-in user and opens sign-in in place of this screen. */
    public void logout() {
        // Settings are cleared before sign-in opens, and finish comes last so this screen leaves
        // the back stack.
        new AppSettings(activity).setLogout();
        openLogin();
        activity.finish();
    }

    public boolean isAdEnabled(Context context, String placement) {
        // For placement home_native both adsEnabled and nativeAdsEnabled must be true; for
        // home_banner only adsEnabled counts.
        return AppConfig.adsEnabled && (!placement.endsWith("_native") || AppConfig.nativeAdsEnabled);
    }

    public void showBannerAd(ViewGroup container, String placement) {
        // Banner placements are served by the native ad path, so a placement without the _native
        // suffix needs only adsEnabled.
        showNativeAd(container, placement);
    }

    /** Asks the ad network for an ad for the container, which stays hidden until one loads. */
    public void showNativeAd(ViewGroup container, String placement) {
        // Hidden first, so a disabled placement or an ad that never loads leaves nothing on
        // screen.
        container.setVisibility(View.GONE);
        if (!isAdEnabled(activity, placement)) {
            return;
        }
        // Asks for a single ad from the unit in AppConfig.nativeAdUnitId; the lambda runs only
        // when one arrives.
        new AdLoader.Builder(activity, AppConfig.nativeAdUnitId).forNativeAd(ad -> {
            NativeAdView adView = new NativeAdView(activity, null);
            adView.setNativeAd(ad);
            // Existing children are removed so the container holds just this ad view.
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
        }).build().loadAds(new AdRequest.Builder().build(), 1);
    }
}
