/*
 * Receives player broadcasts, and the mode fixed at construction decides what happens: mode 0
 * calls PlayerService.handleHeadphoneChange for any broadcast while the player is playing, and any
 * other mode handles the notification stop, next and prev actions. Next and prev flag a new song,
 * then move AppConfig.currentIndex through AppConfig.mediaItems with wraparound.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;

public final class PlayerControlReceiver extends BroadcastReceiver {

    public final PlayerService service;
    public final int mode;

    public PlayerControlReceiver(PlayerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                try {
                    if (PlayerService.exoPlayer.isPlaying()) {
                        PlayerService.handleHeadphoneChange();
                    }
                } catch (Exception e) {
                    Log.e("PlayerService", "Error onHeadPhoneDetect", e);
                }
                break;
            default:
                // Broadcasts without an action, or with an unlisted one, are ignored.
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "androidx.media3.ui.notification.stop": {
                            service.handleStop(intent);
                            break;
                        }
                        case "androidx.media3.ui.notification.next":
                            // The assignment sets the service flag and passes true to
                            // handleNewSong in one step; the index moves only after that call
                            // returns.
                            PlayerService.handleNewSong(service.isNewSong = true);
                            // Example with 3 items: next from index 2 wraps to 0, and prev from 0
                            // wraps to 2.
                            if (AppConfig.currentIndex < AppConfig.mediaItems.size() - 1) {
                                AppConfig.currentIndex++;
                            } else {
                                AppConfig.currentIndex = 0;
                            }
                            break;
                        case "androidx.media3.ui.notification.prev":
                            PlayerService.handleNewSong(service.isNewSong = true);
                            if (AppConfig.currentIndex > 0) {
                                AppConfig.currentIndex--;
                            } else {
                                // With an empty list this sets the index to -1.
                                AppConfig.currentIndex = AppConfig.mediaItems.size() - 1;
                            }
                            break;
                    }
                }
                break;
        }
    }
}
