/*
 * Runs playback in the background and exposes it through statics: exoPlayer and the instance are
 * set in onCreate and shared with the screens, which call the static methods directly.
 * onStartCommand turns action strings into play, stop and timer work. A play request pauses the
 * player and posts MediaLoadTask mode 3 on the main thread; playSong later sets the URL, takes
 * audio focus and goes foreground with the notification. Every pause or play posts a sticky
 * PostedEvent so open screens redraw their panels, and onDestroy undoes each registration made in
 * onCreate.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.ui.AudioFocusListener;
import app.ui.MediaLoadTask;
import app.ui.PhoneStateReceiver;
import app.ui.PlatformApiHelper;
import app.ui.PlayerControlReceiver;
import app.ui.SleepTimer;
import config.AppConfig;
import helper.ApiHelper;
import items.PostedEvent;
import model.MediaItem2;
import player.PlayerState;
import prefs.AppSettings;
import org.greenrobot.eventbus.EventBus;

/**
 * Plays the queue item of AppConfig through the player and keeps a notification whose previous,
 * next and stop actions come back to PlayerControlReceiver. Calls, unplugged headphones and a lost
 * audio focus pause it; the sleep timer stops it.
 */
public class PlayerService extends Service {

    public static PlayerState exoPlayer;
    /**
     * Null until onCreate and again after onDestroy, so screens use getInstance() to tell whether
     * the service is running.
     */
    private static PlayerService instance;

    public boolean isNewSong = false;
    public ApiHelper requestHelper;
    private SleepTimer sleepTimer;
    private PlayerControlReceiver headphoneReceiver, notificationReceiver;
    private PhoneStateReceiver phoneStateReceiver;
    private AudioFocusListener focusListener;

    public static PlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        exoPlayer = new PlayerState();
        // A pause or play made on the player itself, as a call's, reaches the screens too.
        exoPlayer.addListener(player -> EventBus.getDefault().postSticky(new PostedEvent("", "", null)));
        requestHelper = new ApiHelper(null);
        focusListener = new AudioFocusListener(this, 0);
        headphoneReceiver = new PlayerControlReceiver(this, 0);
        // Unplugging headphones sends ACTION_AUDIO_BECOMING_NOISY, which reaches the mode 0
        // receiver.
        PlatformApiHelper.registerServiceReceiver(this, headphoneReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // These three action strings must match the ones action() puts on the notification
        // buttons, or the taps reach no receiver.
        IntentFilter notificationActions = new IntentFilter("androidx.media3.ui.notification.prev");
        notificationActions.addAction("androidx.media3.ui.notification.next");
        notificationActions.addAction("androidx.media3.ui.notification.stop");
        notificationReceiver = new PlayerControlReceiver(this, 1);
        PlatformApiHelper.registerServiceReceiver(this, notificationReceiver, notificationActions);
        phoneStateReceiver = new PhoneStateReceiver();
        // Phone-state broadcasts come from the system, so this receiver is registered as exported.
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), RECEIVER_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent becomes "" and a missing action becomes "null"; neither matches a case.
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        switch (action) {
            case "action.ACTION_PLAY":
                // Marks the service as waiting for a new song before the load is posted; playSong
                // clears the mark.
                handleNewSong(isNewSong = true);
                break;
            case "action.ACTION_STOP":
                handleStop(intent);
                break;
            case "action.ACTION_START_TIMER":
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }
                // The settings hold the time the timer ends at.
                sleepTimer = new SleepTimer(this, new AppSettings(this).getSleepTime() - System.currentTimeMillis());
                sleepTimer.start();
                break;
            case "action.ACTION_STOP_TIMER":
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }
                break;
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * A new song is read from the queue once the caller is done, so a caller may still move the
     * queue position after this call. Otherwise the song that was paused goes on.
     */
    public static void handleNewSong(boolean newSong) {
        // Expects the service to exist, since exoPlayer and instance are set in its onCreate.
        if (!newSong) {
            exoPlayer.setPlayWhenReady(true);
            EventBus.getDefault().postSticky(new PostedEvent("", "", null));
            return;
        }
        // The old song stops at once, before the next one is loaded.
        exoPlayer.setPlayWhenReady(false);
        new Handler(Looper.getMainLooper()).post(() -> new MediaLoadTask(instance, 3).execute(null));
    }

    /** The player is handled on the main thread, as its callers run in the background. */
    public static void playSong(PlayerService service, String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            exoPlayer.setMediaItem(url);
            exoPlayer.setPlayWhenReady(true);
            service.isNewSong = false;
            // Marks the player as active for the rest of the app; handleStop clears the mark.
            AppConfig.isPlayerActive = true;
            ((AudioManager) service.getSystemService(AUDIO_SERVICE)).requestAudioFocus(service.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // notification() reads mediaItems at currentIndex, so that index must be in range when
            // this runs.
            service.startForeground(1001, service.notification());
        });
    }

    public static void pausePlayer() {
        exoPlayer.setPlayWhenReady(false);
        // Posted sticky, so the last state stays on the bus as well as reaching current
        // subscribers.
        EventBus.getDefault().postSticky(new PostedEvent("", "", null));
    }

    /** Unplugged headphones pause the song. */
    public static void handleHeadphoneChange() {
        pausePlayer();
    }

    /** Stops the song, the notification and the sleep timer, and ends the service. */
    public void handleStop(Intent intent) {
        pausePlayer();
        AppConfig.isPlayerActive = false;
        // Clearing the saved end time hides the timer line in the panels, since 0 lies in the
        // past.
        new AppSettings(this).setSleepTime(false, 0L, 0);
        stopForeground(STOP_FOREGROUND_REMOVE);
        // stopSelf leads to onDestroy, which cancels a running sleep timer.
        stopSelf();
    }

    private Notification notification() {
        // Creating a channel that already exists changes nothing, so repeating this on each call
        // is harmless.
        getSystemService(NotificationManager.class).createNotificationChannel(PlatformApiHelper.createNotificationChannel("player_channel", "Player"));
        MediaItem2 song = AppConfig.mediaItems.get(AppConfig.currentIndex);
        return new Notification.Builder(this, "player_channel")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(song.title)
                .setContentText(song.artist)
                .addAction(action(android.R.drawable.ic_media_previous, "Previous", "androidx.media3.ui.notification.prev"))
                .addAction(action(android.R.drawable.ic_media_next, "Next", "androidx.media3.ui.notification.next"))
                .addAction(action(android.R.drawable.ic_menu_close_clear_cancel, "Stop", "androidx.media3.ui.notification.stop"))
                .build();
    }

    private Notification.Action action(int icon, String title, String action) {
        // All three buttons use request code 0 but differ by action, so each gets its own
        // PendingIntent. setPackage keeps the broadcast within this app.
        PendingIntent intent = PendingIntent.getBroadcast(this, 0, new Intent(action).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(Icon.createWithResource(this, icon), title, intent).build();
    }

    @Override
    public void onDestroy() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        unregisterReceiver(headphoneReceiver);
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(phoneStateReceiver);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
