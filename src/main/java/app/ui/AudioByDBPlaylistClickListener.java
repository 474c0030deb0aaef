/*
 * Opens another screen when one of AudioByDBPlaylistActivity's buttons is tapped. The action code
 * is fixed when the listener is built: 0 opens DownloadActivity, and any other value opens
 * OfflineMusicActivity. Each button needs its own instance.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

/** AudioByDBPlaylistActivity's buttons. */
public final class AudioByDBPlaylistClickListener implements View.OnClickListener {

    public final AudioByDBPlaylistActivity activity;
    /**
     * Only 0 has its own case, so every other value, including negatives, goes to the
     * OfflineMusicActivity branch.
     */
    public final int action;

    public AudioByDBPlaylistClickListener(AudioByDBPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, OfflineMusicActivity.class));
                break;
        }
    }
}
