/*
 * Handles taps on the list items of AudioByDBPlaylistActivity and the native ads loaded for that
 * screen. A tap copies the activity's playlist into the shared AppConfig queue unless that
 * playlist is already queued. It then sets the current index to the tapped position and sends
 * ACTION_PLAY to PlayerService. Each loaded ad is passed to the activity's adapter.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import config.AppConfig;
import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

/** AudioByDBPlaylistActivity's item taps and its loaded native ads. */
public final class AudioByDBPlaylistListener implements AudioClickListener , NativeAd.OnNativeAdLoadedListener{

    public final AudioByDBPlaylistActivity activity;

    public AudioByDBPlaylistListener(AudioByDBPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, String id) {
        AppConfig.isOnline = Boolean.TRUE;
        // The queue is rebuilt only when a different playlist id is queued. Tapping again inside
        // the same playlist keeps the queue as it is and only moves currentIndex.
        if (!AppConfig.playlistId.equals(activity.playlistId)) {
            AppConfig.mediaItems.clear();
            AppConfig.addToPlaylist(activity.playlistItems);
            AppConfig.playlistId = activity.playlistId;
            AppConfig.playlistActive = Boolean.TRUE;
        }
        // The index is set after the queue is in place, so pos refers to the activity's
        // playlistItems in both branches.
        AppConfig.currentIndex = pos;
        Intent intent = new Intent(activity, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        activity.startService(intent);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Any exception from the adapter is logged and dropped, so the ad callback never
        // propagates an error into the screen.
        try {
            activity.adapter.addAd(nativeAd);
        } catch (Exception e) {
            Log.e("AudioByDBPlaylistActivity", "onReceiveAd:", e);
        }
    }
}
