package callback;

import android.app.Activity;

import androidx.nemosofts.material.Toasty;

import org.json.JSONObject;

import java.util.ArrayList;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import listeners.ItemLoadListener;
import listeners.PlayClickListener;
import prefs.AppSettings;

/**
 * Takes a screen's server answers; mode names the screen (target): 19 a sign-in (SignInActivity),
 * which keeps the user and reloads the profile, 21 a forgotten password. The server's message is
 * shown; a done sign-in or reset closes its screen. As a list's tap listener, 13 is a local playlist
 * of device songs and 14 an album's or artist's songs.
 */
public final class ReportResultCallback implements ItemLoadListener, PlayClickListener {

    public final Object target;
    public final int mode;

    public ReportResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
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
