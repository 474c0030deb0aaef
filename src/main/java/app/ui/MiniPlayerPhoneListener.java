/*
 * Pauses the mini player when a call rings or goes off-hook; the idle state neither pauses nor
 * resumes anything.
 */
package app.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import lantevik.tamilaudiopro.activity.MiniPlayer;

public final class MiniPlayerPhoneListener extends PhoneStateListener {

    public final MiniPlayer player;

    public MiniPlayerPhoneListener(MiniPlayer player) {
        this.player = player;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            player.pausePlayback();
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            player.pausePlayback();
        }
        // The state is still passed on to PhoneStateListener after pausing.
        super.onCallStateChanged(state, incomingNumber);
    }
}
