package callback;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import org.json.JSONObject;

import java.util.ArrayList;

import ads.ProgressHolder;
import app.listener.RequestListener;
import app.popup.DialogPresenter;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import listeners.ItemLoadListener;
import listeners.PlayClickListener;
import prefs.AppSettings;

/**
 * Takes a screen's server answers; mode names the screen (target): 2 a page of a song's comments
 * (CommentActivity), 19 a sign-in (SignInActivity), which keeps the user and reloads the profile,
 * 21 a forgotten password, 26 a report (DialogPresenter of the player's report dialog). The
 * server's message is shown; a done sign-in, reset or report closes its screen or dialog.
 * As a list's tap listener, 13 is a local playlist of device songs and 14 an album's or artist's
 * songs.
 */
public final class ReportResultCallback implements ItemLoadListener, RequestListener, PlayClickListener {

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
        }
    }

    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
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

    /** The queue becomes the tapped list unless it already is, and plays from the tapped song. */
    @Override
    public void playFrom(int position) {
        switch (mode) {
            case 13, 14 -> {
                OfflineSongByActivity screen = (OfflineSongByActivity) target;
                String source = mode == 13 ? ((OfflinePlaylistBySongActivity) screen).pageTag : screen.tag;
                AppConfig.isOnline = Boolean.FALSE;
                if (!AppConfig.playlistId.equals(source)) {
                    AppConfig.mediaItems.clear();
                    AppConfig.addToPlaylist(screen.songList);
                    AppConfig.playlistId = source;
                    AppConfig.playlistActive = Boolean.TRUE;
                }
                AppConfig.currentIndex = position;
                screen.clickHelper.removeItem(position, "");
            }
            default -> {
            }
        }
    }
}
