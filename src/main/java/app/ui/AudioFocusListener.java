package app.ui;

import android.media.AudioManager;
import android.util.Log;

import com.inmobi.media.e8_2;


import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Mode 0 handles focus changes for PlayerService, and any other mode forwards them to e8_2.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    public final Object target;

    public AudioFocusListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                PlayerService playerService = (PlayerService) obj;
                // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT. Gains and duck
                // requests (-3) are ignored, and playback is not resumed automatically.
                if (focusChange == -1 || focusChange == -2) {
                    try {
                        // The player is paused only while it plays. Errors are logged
                        // rather than thrown into the audio framework.
                        if (PlayerService.exoPlayer.isPlaying()) {
                            PlayerService.pausePlayer();
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("PlayerService", "Error onAudioFocusChangeListener", e);
                        return;
                    }
                }
                return;
            default:
                e8_2.a((e8_2) obj, focusChange);
                return;
        }
    }
}
