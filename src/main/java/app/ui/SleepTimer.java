/*
 * Counts down with one-second ticks and acts only at the end: mode 0 asks PlayerService to stop by
 * sending it ACTION_STOP, and mode 1 passes the finish on to a V4.i_2 delegate. Each constructor
 * fixes its own mode, and onTick does nothing.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import lantevik.tamilaudiopro.activity.PlayerService;

public final class SleepTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    public SleepTimer(long millis, V4.i_2 delegate) {
        // The second super argument is the tick interval of 1000 ms; millis is the total length,
        // so 60000 ends after about 60 ticks.
        super(millis, 1000L);
        this.mode = 1;
        this.target = delegate;
    }

    private final void skipTick(long millis) {
    }

    private final void skipUpdate(long millis) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object obj = this.target;
        switch (mode) {
            case 0:
                PlayerService playerService = (PlayerService) obj;
                try {
                    // The stop request goes through startService with an action intent; an
                    // exception from that call is logged and the timer ends without stopping
                    // anything.
                    Intent intent = new Intent(playerService.getApplicationContext(), PlayerService.class);
                    intent.setAction("action.ACTION_STOP");
                    playerService.startService(intent);
                    return;
                } catch (Exception e) {
                    Log.e("PlayerService", "Error onFinish Timer");
                    return;
                }
            default:
                ((V4.i_2) obj).onFinish();
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        int currentMode = mode;
    }

    public SleepTimer(PlayerService playerService, long millis) {
        super(millis, 1000L);
        this.mode = 0;
        this.target = playerService;
    }
}
