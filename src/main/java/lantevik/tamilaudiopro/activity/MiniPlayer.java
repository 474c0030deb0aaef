/*
 * Plays a single audio item handed in through the intent's data, showing its title, a progress bar
 * and a play toggle. The title is either read directly from a file URI or queried asynchronously
 * from the content resolver. The player prepares in the background and calls onPrepared, which
 * starts playback and the progress ticks. The toggle, the phone listener and onDestroy all act on
 * the same player, handler and listener fields.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.ref.WeakReference;

import app.ui.MessageRouter;
import app.ui.MiniPlayerPhoneListener;
import app.ui.MiniPlayerQueryHandler;
import app.ui.PreparedPlayerListener;
import lantevik.tamilaudiopro.R;

/**
 * Plays an audio file that another app opens: its title comes from the content provider
 * (MiniPlayerQueryHandler), its progress from MessageRouter kind 0, and a call pauses it.
 */
public class MiniPlayer extends Activity {

    /** The columns the title is read from: token 1000 the title, 1001 the display name. */
    public static final String[] labels = {MediaStore.Audio.Media.TITLE, MediaStore.MediaColumns.DISPLAY_NAME};

    public Uri songUri;
    public String songTitle;
    public TextView titleText;
    public SeekBar progressBar;
    public ToggleButton playButton;
    public PreparedPlayerListener player;
    public Handler handler;
    public PhoneStateListener phoneListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player);
        titleText = findViewById(R.id.tv_mini_title);
        progressBar = findViewById(R.id.sb_mini_progress);
        playButton = findViewById(R.id.tb_mini_play);
        songUri = getIntent().getData();
        // Without data there is nothing to play. Finishing here leaves the handler, player and
        // phone listener null, which onDestroy checks for.
        if (songUri == null) {
            finish();
            return;
        }
        // A MediaStore row is asked for its title column, while other providers are asked for
        // their display name. Token 1000 marks the TITLE query and 1001 the DISPLAY_NAME query.
        boolean media = MediaStore.AUTHORITY.equals(songUri.getAuthority());
        // A file has no row to query: its title is its last path segment.
        if ("file".equals(songUri.getScheme())) {
            titleText.setText(songTitle = songUri.getLastPathSegment());
        } else {
            new MiniPlayerQueryHandler(this, getContentResolver()).startQuery(media ? 1000 : 1001, null, songUri,
                    new String[]{labels[media ? 0 : 1]}, null, null, null);
        }
        handler = new MessageRouter(this);
        player = new PreparedPlayerListener();
        // A weak reference does not keep the activity from being collected while the player holds
        // it.
        player.playerRef = new WeakReference<>(this);
        // The player is its own prepared listener, so preparation ends in its own callback.
        player.setOnPreparedListener(player);
        try {
            player.setDataSource(this, songUri);
            player.prepareAsync();
        } catch (Exception e) {
            // If the source cannot be set, the player stays unprepared and the toggle does
            // nothing; the title falls back to the last path segment.
            titleText.setText(songUri.getLastPathSegment());
        }
        playButton.setOnCheckedChangeListener((button, play) -> {
            // Comparing with the player's state keeps the programmatic setChecked calls from
            // starting or pausing twice. onPrepared starts the player first and then checks the
            // toggle, so the listener finds play equal to isPlaying and does nothing.
            if (player.prepared && play != player.isPlaying()) {
                if (play) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        });
        phoneListener = new MiniPlayerPhoneListener(this);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** Called once the file is ready: playback starts and the progress ticks every 250 ms. */
    public void onPrepared(MediaPlayer mp) {
        // The bar's range is the song's duration in milliseconds.
        progressBar.setMax(mp.getDuration());
        mp.start();
        playButton.setChecked(true);
        handler.sendEmptyMessage(1000);
    }

    public void pausePlayback() {
        // Pauses only a prepared, playing player. Unchecking afterwards reaches the listener with
        // play equal to isPlaying, so no second pause follows.
        if (player != null && player.prepared && player.isPlaying()) {
            player.pause();
            playButton.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending ticks are dropped before the player is released.
            handler.removeMessages(1000);
        }
        if (player != null) {
            player.release();
        }
        if (phoneListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }
}
