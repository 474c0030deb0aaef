/*
 * Pauses the shared player when a phone-state broadcast reports a ringing or off-hook call while
 * playback is running.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import lantevik.tamilaudiopro.activity.PlayerService;

public final class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String mState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // A missing state extra is skipped, and the idle state fails both checks below.
            if (mState != null && PlayerService.exoPlayer.isPlaying()) {
                if (mState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || mState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // Clearing play-when-ready pauses playback without releasing the player.
                    PlayerService.exoPlayer.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            Log.e("PlayerService", "Error onCallIncome", e);
        }
    }
}
