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
                // Gains and duck requests are ignored, and playback is not resumed automatically.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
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
