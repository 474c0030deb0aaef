/*
 * Dispatches results for many screens by mode: onStart shows loading, onLoadResult appends pages
 * or reports outcomes, onEnd handles the report dialog, and playFrom rebuilds the shared play
 * queue in AppConfig. The target is cast to the screen type that the mode implies, so a mismatch
 * throws ClassCastException. Paged modes keep a page counter, an isLastPage flag and an isLoading
 * flag on the activity. Each handled result clears isLoading so the next scroll can ask again.
 * Adapters are created on the first non-empty page and only notified afterwards.
 */
package callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import org.json.JSONObject;

import java.util.ArrayList;

import ads.AlbumAdsAdapter;
import ads.AlbumListAdapter;
import ads.NewsAdapter;
import ads.ProgressHolder;
import app.listener.RequestListener;
import app.popup.DialogPresenter;
import app.ui.AudioByIDListener;
import app.ui.NativeAdEventListener;
import app.ui.NewsItemListener;
import app.ui.NoOpDialogListener;
import common.ErrorDialogAction;
import config.AppConfig;
import config.SettingsInfo;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;
import listeners.ItemLoadListener;
import listeners.PlayClickListener;
import prefs.AppSettings;

/**
 * Takes a screen's server answers; mode names the screen (target): 0 the app details, which
 * become AppConfig.settingsInfo, 1 a page of the songs of an item (AudioByIDActivity), 3 a page of
 * the albums of a category or artist (AlbumsByCatActivity), whose empty page is the last one, 2 a
 * page of a song's comments (CommentActivity), 11 a page of news (NewsActivity), 19 a sign-in
 * (SignInActivity), which keeps the user and reloads the profile, 20 a sign-up, 21 a forgotten
 * password, 22 a suggestion, 26 a report (DialogPresenter of the player's report dialog). The
 * server's message is shown; a done sign-in, sign-up, reset or report closes its screen or dialog;
 * a sent suggestion is cleared and confirmed. As a list's tap listener, 13 is a local playlist of
 * device songs, 14 an album's or artist's songs and 7 a song of DownloadActivity's list.
 */
public final class ReportResultCallback implements ItemLoadListener, RequestListener, PlayClickListener {

    /**
     * The screen or presenter this callback serves; its class must match the mode.
     */
    public final Object target;
    public final int mode;

    public ReportResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /** The spinner shows while the screen has nothing yet. */
    @Override
    public void onStart() {
        // Only a load into an empty list shows the central spinner, so later pages keep the list
        // in view. Modes without a branch here show nothing.
        if (mode == 2 && ((CommentActivity) target).comments.isEmpty()) {
            ((CommentActivity) target).progressBar.setVisibility(View.VISIBLE);
        } else if (mode == 1 && ((AudioByIDActivity) target).playlistItems.isEmpty()) {
            ((AudioByIDActivity) target).errorLayout.setVisibility(View.GONE);
            ((AudioByIDActivity) target).progressBar.setVisibility(View.VISIBLE);
        } else if (mode == 3 && ((AlbumsByCatActivity) target).albumList.isEmpty()) {
            ((AlbumsByCatActivity) target).errorLayout.setVisibility(View.GONE);
            ((AlbumsByCatActivity) target).progressBar.setVisibility(View.VISIBLE);
        } else if (mode == 11 && ((NewsActivity) target).newsList.isEmpty()) {
            ((NewsActivity) target).emptyContainer.setVisibility(View.GONE);
            ((NewsActivity) target).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
            case 1 -> {
                AudioByIDActivity activity = (AudioByIDActivity) target;
                // A result that arrives after the screen has started finishing is dropped, leaving
                // isLoading and the lists as they were.
                if (activity.isFinishing()) {
                    return;
                }
                // Exactly one branch runs. A failed or empty page sets isLastPage so scrolling
                // stops asking; verifyStatus -1 opens an error dialog with ErrorDialogAction 2 and
                // leaves paging open.
                if (!success.equals("1")) {
                    activity.isLastPage = true;
                    activity.errorMessage = activity.getString(R.string.err_server_down);
                } else if (verifyStatus.equals("-1")) {
                    AlertHelper.showMessage(activity, activity.getString(R.string.err_server_title), message, new ErrorDialogAction(2));
                } else if (list.isEmpty()) {
                    activity.isLastPage = true;
                    activity.errorMessage = activity.getString(R.string.err_no_songs_found);
                } else {
                    // page advances only on a non-empty result, so a failure doesn't move the page
                    // number.
                    activity.playlistItems.addAll((ArrayList) list);
                    activity.page++;
                    // The adapter is built once, on the first non-empty page, which is also the
                    // only time ads are asked for.
                    if (activity.adapter == null) {
                        activity.adapter = new AlbumListAdapter(activity, activity.playlistItems, activity, "online");
                        activity.recyclerView.setAdapter(activity.adapter);
                        loadAds(activity);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                // The empty state is refreshed on every outcome, and the loading and refresh flags
                // are cleared so a new request can start.
                activity.updateEmptyState();
                activity.isLoading = false;
                activity.isRefreshing = false;
            }
            case 3 -> {
                AlbumsByCatActivity activity = (AlbumsByCatActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (!success.equals("1")) {
                    activity.isLastPage = true;
                    activity.errorMessage = activity.getString(R.string.err_server_down);
                } else if (verifyStatus.equals("-1")) {
                    AlertHelper.showMessage(activity, activity.getString(R.string.err_server_title), message, new ErrorDialogAction(2));
                } else if (list.isEmpty()) {
                    activity.isLastPage = true;
                    activity.errorMessage = activity.getString(R.string.err_failed_try_again);
                    // An empty page hides the adapter's footer, because no further page will come.
                    if (activity.adapter != null) {
                        activity.adapter.hideFooter();
                    }
                } else {
                    activity.albumList.addAll(list);
                    activity.currentPage++;
                    if (activity.adapter == null) {
                        activity.adapter = new AlbumAdsAdapter(activity, activity.albumList, true);
                        activity.recyclerView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                activity.updateEmptyState();
                activity.isLoading = false;
                activity.isRefreshing = false;
            }
            case 0 -> {
                // A failure or an empty list keeps any earlier settings.
                if (success.equals("1") && !list.isEmpty()) {
                    AppConfig.settingsInfo = (SettingsInfo) list.get(0);
                }
            }
            case 2 -> {
                CommentActivity activity = (CommentActivity) target;
                // The comments screen clears its spinner and loading flag before the result is
                // checked, on every outcome, and this mode has no isFinishing check.
                activity.progressBar.setVisibility(View.GONE);
                activity.isLoading = false;
                // An empty page, or none, is the last one.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.comments.addAll(list);
                    activity.page++;
                } else {
                    activity.isLastPage = true;
                    // ProgressHolder.commentProgress is a static view that may not be set, hence
                    // the null check.
                    if (ProgressHolder.commentProgress != null) {
                        ProgressHolder.commentProgress.setVisibility(View.GONE);
                    }
                }
                // notifyDataSetChanged runs even when nothing was added, so this mode needs the
                // activity's adapter to exist already.
                activity.emptyView.setVisibility(activity.comments.isEmpty() ? View.VISIBLE : View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            case 11 -> {
                NewsActivity activity = (NewsActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // A failed news request sets only the message; isLastPage stays false, so a later
                // scroll can try again.
                if (!success.equals("1")) {
                    activity.errorMessage = activity.getString(R.string.err_server_not_connected);
                } else if (list.isEmpty()) {
                    activity.isLastPage = true;
                    activity.errorMessage = activity.getString(R.string.err_search_not_found);
                    if (ProgressHolder.newsProgress != null) {
                        ProgressHolder.newsProgress.setVisibility(View.GONE);
                    }
                } else {
                    activity.newsList.addAll((ArrayList) list);
                    activity.pageNumber++;
                    // One ad slot after each page, filled by NewsItemListener once the ads load.
                    if (activity.apiHelper.isAdEnabled(activity, "news_native")) {
                        // The null entry is the ad slot; for example, a page of 10 news items adds
                        // 11 entries. loadAds asks for one ad.
                        activity.newsList.add(null);
                        activity.adLoader = new AdLoader.Builder(activity, AppConfig.nativeAdUnitId).forNativeAd(new NewsItemListener(activity)).build();
                        activity.adLoader.loadAds(new AdRequest.Builder().build(), 1);
                    }
                    if (activity.newsAdapter == null) {
                        activity.newsAdapter = new NewsAdapter(activity, activity.newsList, activity.apiHelper);
                        activity.recyclerView.setAdapter(activity.newsAdapter);
                    } else {
                        activity.newsAdapter.notifyDataSetChanged();
                    }
                }
                activity.updateEmptyView();
                activity.isLoading = false;
            }
            // Modes 19 to 22 share the same checks: a server failure or verifyStatus -1 only shows
            // a toast, and the screen stays open.
            case 19, 20, 21, 22 -> {
                Activity activity = (Activity) target;
                if (!success.equals("1")) {
                    Toasty.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT);
                } else if (verifyStatus.equals("-1")) {
                    Toasty.makeText(activity, message, Toast.LENGTH_SHORT);
                } else if (mode == 22) {
                    ((SuggestionActivity) activity).textEdit.setText("");
                    // The suggestion text has already been cleared; the server message is then
                    // confirmed in a dialog whose OK button gets a NoOpDialogListener, and the
                    // screen stays open.
                    new AlertDialog.Builder(activity).setMessage(message)
                            .setPositiveButton(android.R.string.ok, new NoOpDialogListener(1)).show();
                } else {
                    if (mode == 19) {
                        // A sign-in stores the first list item, a JSONObject, through AppSettings
                        // and marks the profile for reload; sign-up and reset skip this.
                        new AppSettings(activity).setLogin((JSONObject) list.get(0));
                        AppConfig.isProfileUpdated = true;
                    }
                    Toasty.makeText(activity, message, Toast.LENGTH_SHORT);
                    activity.finish();
                }
            }
            default -> {
            }
        }
    }

    @Override
    public void onEnd(String status, String state, String message) {
        if (mode == 26) {
            DialogPresenter presenter = (DialogPresenter) target;
            Activity activity = (Activity) presenter.host;
            // The server message shows only when status is "1". The dialog closes only when state
            // is also "1", so a rejected report leaves it open for another try.
            Toasty.makeText(activity, status.equals("1") ? message : activity.getString(R.string.err_server), Toast.LENGTH_SHORT);
            if (status.equals("1") && state.equals("1")) {
                ((Dialog) presenter.dialog).dismiss();
            }
        }
    }

    /** Asks the ad network for native ads to show among a long first page of songs. */
    private static void loadAds(AudioByIDActivity activity) {
        // Ads are asked for only when post_native is on and the first page has at least 10 songs;
        // for example, 9 songs get none.
        if (!activity.playHelper.isAdEnabled(activity, "post_native") || activity.playlistItems.size() < 10) {
            return;
        }
        // The network name decides: admob asks for 5 native ads and startapp for 3. Any other name
        // reaches enableNativeAds, which gets true for applovin or wortise and false otherwise.
        if (AppConfig.adNetwork.equals("admob")) {
            new AdLoader.Builder(activity, AppConfig.nativeAdUnitId).forNativeAd(new AudioByIDListener(activity)).build()
                    .loadAds(new AdRequest.Builder().build(), 5);
        } else if (AppConfig.adNetwork.equals("startapp")) {
            StartAppNativeAd ad = new StartAppNativeAd(activity);
            ad.loadAd(new NativeAdPreferences().setAdsNumber(3).setAutoBitmapDownload(true).setPrimaryImageSize(2),
                    new NativeAdEventListener(activity, ad, 1));
        } else {
            activity.adapter.enableNativeAds(AppConfig.adNetwork.equals("applovin") || AppConfig.adNetwork.equals("wortise"));
        }
    }

    /** The queue becomes the tapped list unless it already is, and plays from the tapped song. */
    @Override
    public void playFrom(int position) {
        switch (mode) {
            case 13, 14 -> {
                OfflineSongByActivity screen = (OfflineSongByActivity) target;
                // Mode 13 keys the queue by the playlist page's pageTag, and mode 14 by the
                // screen's tag. The cast for 13 needs an OfflinePlaylistBySongActivity.
                String source = mode == 13 ? ((OfflinePlaylistBySongActivity) screen).pageTag : screen.tag;
                AppConfig.isOnline = Boolean.FALSE;
                // A matching playlistId means the queue already holds this list, so only the index
                // changes; otherwise the queue is rebuilt from songList. For example, tapping song
                // 3 and then song 5 of one album rebuilds it only once.
                if (!AppConfig.playlistId.equals(source)) {
                    AppConfig.mediaItems.clear();
                    AppConfig.addToPlaylist(screen.songList);
                    AppConfig.playlistId = source;
                    AppConfig.playlistActive = Boolean.TRUE;
                }
                AppConfig.currentIndex = position;
                // The click helper runs with the tapped position already set as the current index.
                screen.clickHelper.handleItemClick(position, "");
            }
            case 7 -> {
                DownloadActivity activity = (DownloadActivity) target;
                AppConfig.isOnline = Boolean.FALSE;
                // DownloadActivity uses a fixed id, so all downloads share one queue.
                if (!AppConfig.playlistId.equals("DownloadActivity")) {
                    AppConfig.mediaItems.clear();
                    AppConfig.addToPlaylist(activity.songList);
                    AppConfig.playlistId = "DownloadActivity";
                    AppConfig.playlistActive = Boolean.TRUE;
                }
                AppConfig.currentIndex = position;
                activity.apiHelper.handleItemClick(position, "");
            }
            // Other modes ignore taps.
            default -> {
            }
        }
    }
}
