/*
 * Serves a DownloadActivity in two roles: as the permission-request result callback it reports the
 * outcome in a short toast, and as an item click listener it asks PlayerService to start playback.
 */
package app.ui;

import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.widget.Toast;

import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

public final class DownloadPermissionCallback implements ActivityResultCallback, AudioClickListener {
    public final DownloadActivity activity;

    public DownloadPermissionCallback(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    /**
     * position and type are ignored. The service resumes from whatever AppConfig.currentIndex already
     * holds.
     */
    @Override
    public void onItemClick(int position, String type) {
        DownloadActivity downloadActivity = this.activity;
        Intent intent = new Intent(downloadActivity, PlayerService.class);
        // The intent carries no extras, so the action string is the only instruction the service
        // receives.
        intent.setAction("action.ACTION_PLAY");
        downloadActivity.startService(intent);
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        DownloadActivity downloadActivity = this.activity;
        // A null result counts as a denial, because Boolean.TRUE.equals(null) is false, so only an
        // explicit true shows the granted text.
        Toast.makeText(downloadActivity, Boolean.TRUE.equals(granted) ? "Permission granted" : downloadActivity.getResources().getString(R.string.permission_msg_denied), Toast.LENGTH_SHORT).show();
    }
}
