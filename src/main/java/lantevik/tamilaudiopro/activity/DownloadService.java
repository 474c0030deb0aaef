/*
 * Runs a foreground queue of song downloads. Each start command appends the song to three parallel
 * static lists and, if nothing was queued, starts a DownloadStarter. endDownload pops index 0 of
 * all three lists and then starts the next song or ends the service, so index 0 is always the
 * current song. The lists, counters and instance are static, shared with the classes that run each
 * download. Main-looper messages to ServiceMessageHandler mode 0 drive the notification.
 */
package lantevik.tamilaudiopro.activity;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import app.ui.DownloadStarter;
import app.ui.PlatformApiHelper;
import app.ui.ServiceMessageHandler;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import okhttp3.OkHttpClient;

/**
 * Downloads the songs it is sent ("item"), one after another, into the app's temp folder, where
 * DownloadStarter and its callback fetch and record each. urls, itemList and pendingList (the file
 * names) hold the current song first, then the waiting ones. A notification shows the song, its
 * place in the batch and its progress, through ServiceMessageHandler.
 */
public class DownloadService extends Service {

    public static DownloadService instance;
    /** Downloads asked for and not yet ended. */
    public static int activeDownloads;
    /** The songs of the current batch; the batch's last message sets it back to 0. */
    public static int totalCount;
    public static final List<Object> urls = new ArrayList<>();
    public static final List<Object> itemList = new ArrayList<>();
    public static final List<Object> pendingList = new ArrayList<>();

    public OkHttpClient client;
    public Boolean stopped;
    public Handler handler;
    public RemoteViews remoteViews;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Callbacks and messages run on the main thread, whichever thread posts them.
        handler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this, 0));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(PlatformApiHelper.createDownloadChannel());
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        notificationBuilder = new NotificationCompat.Builder(this, "download_ch_1");
        // Alerts only on the first notify, so repeated progress updates stay quiet.
        notificationBuilder.setSmallIcon(R.drawable.ic_arrow_down).setCustomContentView(remoteViews).setOnlyAlertOnce(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaItem2 song = (MediaItem2) intent.getSerializableExtra("item");
        // The key ties the file to its record: it starts the file's name.
        song.fileKey = song.id + "_" + System.currentTimeMillis();
        urls.add(song.url);
        itemList.add(song);
        // The file name is the key plus the URL's last path segment: key "42_T" with a URL ending
        // in /track.mp3 gives "42_T_track.mp3".
        pendingList.add(song.fileKey + "_" + Uri.parse(song.url).getLastPathSegment());
        totalCount++;
        // Every command re-enters the foreground with the same id 1002, so the one notification is
        // reused.
        startForeground(1002, notificationBuilder.build());
        // Only the first song of an empty queue starts a download, and later ones wait in the
        // lists until endDownload reaches them; two commands in a row give lists of size 2 and one
        // starter.
        if (urls.size() == 1) {
            new DownloadStarter(this).run();
        }
        // Not restarted after being killed, so onStartCommand is not called again with a null
        // intent.
        return START_NOT_STICKY;
    }

    /**
     * Ends the current song, then starts the next or closes the batch. It goes twice through the
     * main queue, so the start message MessageRouter relays for the song comes first and still
     * finds it.
     */
    public void endDownload() {
        handler.post(() -> handler.post(() -> {
            activeDownloads--;
            // All three lists drop index 0 together so they stay aligned.
            urls.remove(0);
            itemList.remove(0);
            pendingList.remove(0);
            if (!urls.isEmpty()) {
                new DownloadStarter(this).run();
                return;
            }
            // Message 2 closes the batch in the handler before the service stops.
            handler.sendEmptyMessage(2);
            // DETACH leaves the last notification showing after the service leaves the foreground.
            stopForeground(STOP_FOREGROUND_DETACH);
            stopSelf();
        }));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is refused.
        return null;
    }
}
