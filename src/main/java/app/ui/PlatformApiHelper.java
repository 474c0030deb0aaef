/*
 * Stateless static helpers, each making one platform call: notification channels, receiver
 * registration with export flags, resets of bitmap decode options, audio focus request builders
 * and a StrictMode detector.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import lantevik.tamilaudiopro.activity.PlayerService;

public abstract class PlatformApiHelper {
    public static void noOp() {
    }

    /** Download progress posts without sound. */
    public static NotificationChannel createDownloadChannel() {
        // The channel id is fixed, so repeated calls describe the same channel;
        // createNotificationChannel below takes the id from the caller and uses high importance
        // instead.
        return new NotificationChannel("download_ch_1", "Online Channel download", NotificationManager.IMPORTANCE_LOW);
    }

    public static void registerServiceReceiver(PlayerService playerService, PlayerControlReceiver receiver, IntentFilter intentFilter) {
        // This three-argument overload needs API 33.
        playerService.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // outConfig and outColorSpace are written by a decode, so nulling them clears values left
        // by an earlier decode on the same Options.
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Only this app's broadcasts arrive.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // The focus gain type is fixed at AUDIOFOCUS_GAIN_TRANSIENT;
        // newFocusRequestBuilderWithUsage takes it from the caller instead.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilderWithUsage(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        // The new builder starts from every setting of the given request, so only the fields that
        // differ need setting before build().
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void doNothing() {
    }
}
