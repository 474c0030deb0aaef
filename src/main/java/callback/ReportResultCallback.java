package callback;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import ads.NewsAdapter;
import ads.ProgressHolder;
import app.listener.RequestListener;
import app.popup.DialogPresenter;
import app.ui.NewsItemListener;
import config.AppConfig;
import config.SettingsInfo;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import listeners.ItemLoadListener;
import prefs.AppSettings;

/**
 * Takes a screen's server answers; mode names the screen (target): 0 the app details, which
 * become AppConfig.settingsInfo, 2 a page of a song's comments (CommentActivity), 11 a page of
 * news (NewsActivity), 19 a sign-in (SignInActivity), which keeps the user and reloads the profile,
 * 21 a forgotten password, 26 a report (DialogPresenter of the player's report dialog). The
 * server's message is shown; a done sign-in, reset or report closes its screen or dialog.
 */
public final class ReportResultCallback implements ItemLoadListener, RequestListener {

    public final Object target;
    public final int mode;

    public ReportResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /** The comments' spinner shows while there are none yet. */
    @Override
    public void onStart() {
        if (mode == 2 && ((CommentActivity) target).comments.isEmpty()) {
            ((CommentActivity) target).progressBar.setVisibility(View.VISIBLE);
        } else if (mode == 11 && ((NewsActivity) target).newsList.isEmpty()) {
            ((NewsActivity) target).emptyContainer.setVisibility(View.GONE);
            ((NewsActivity) target).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
            case 0 -> {
                if (success.equals("1") && !list.isEmpty()) {
                    AppConfig.settingsInfo = (SettingsInfo) list.get(0);
                }
            }
            case 2 -> {
                CommentActivity activity = (CommentActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                activity.isLoading = false;
                // An empty page, or none, is the last one.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.comments.addAll(list);
                    activity.page++;
                } else {
                    activity.isLastPage = true;
                    if (ProgressHolder.commentProgress != null) {
                        ProgressHolder.commentProgress.setVisibility(View.GONE);
                    }
                }
                activity.emptyView.setVisibility(activity.comments.isEmpty() ? View.VISIBLE : View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            case 11 -> {
                NewsActivity activity = (NewsActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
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
            case 19, 21 -> {
                Activity activity = (Activity) target;
                if (!success.equals("1")) {
                    Toasty.makeText(activity, activity.getString(R.string.err_server), 0);
                } else if (verifyStatus.equals("-1")) {
                    Toasty.makeText(activity, message, 0);
                } else {
                    if (mode == 19) {
                        new AppSettings(activity).setLogin((JSONObject) list.get(0));
                        AppConfig.isProfileUpdated = true;
                    }
                    Toasty.makeText(activity, message, 0);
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
            Toasty.makeText(activity, status.equals("1") ? message : activity.getString(R.string.err_server), 0);
            if (status.equals("1") && state.equals("1")) {
                ((Dialog) presenter.dialog).dismiss();
            }
        }
    }
}
