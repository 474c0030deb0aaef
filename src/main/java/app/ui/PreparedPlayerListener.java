/*
 * A MediaPlayer that is also its own prepared listener: it records that preparation finished and
 * forwards the event to a MiniPlayer held by weak reference, skipping the call when that player is
 * gone or finishing.
 */
package app.ui;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import lantevik.tamilaudiopro.activity.MiniPlayer;

public final class PreparedPlayerListener extends MediaPlayer implements MediaPlayer.OnPreparedListener {

    public boolean prepared = false;
    public WeakReference<MiniPlayer> playerRef;

    @Override
    public void onPrepared(@NonNull MediaPlayer mp) {
        prepared = true;
        MiniPlayer player = playerRef != null ? playerRef.get() : null;
        if (player != null && !player.isFinishing()) {
            player.onPrepared(mp);
        }
    }
}
