/*
 * Shows the current queue song's title in large type and sends play and pause to PlayerService. It
 * tints itself from the song's image once Picasso loads it and Palette extracts the colours.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.ui.DriveModeColorListener;
import app.ui.ScreenClickListener;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import palette.Palette;

/**
 * The player in large controls for driving: the queue's current song, play and pause through the
 * player service, the buttons tinted from the song's image (DriveModeColorListener).
 */
public class DriveModeActivity extends Activity {

    /** Held here so the image load isn't collected before it ends. */
    public Target colorTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_mode);
        findViewById(R.id.iv_drive_close).setOnClickListener(new ScreenClickListener(this, 2));
        // Play goes as an intent action, so the service is started if it isn't running; pause
        // calls the player directly.
        findViewById(R.id.iv_play).setOnClickListener(v -> startService(new Intent(this, PlayerService.class).setAction("action.ACTION_PLAY")));
        findViewById(R.id.iv_pause).setOnClickListener(v -> PlayerService.pausePlayer());
        // With an empty queue the buttons still work, but the title and colours stay as the layout
        // sets them.
        if (AppConfig.mediaItems.isEmpty()) {
            return;
        }
        // currentIndex must be a valid position in the queue.
        MediaItem2 song = AppConfig.mediaItems.get(AppConfig.currentIndex);
        ((TextView) findViewById(R.id.tv_drive_title)).setText(song.title);
        colorTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A failed image load never reaches here, so the default colours stay.
                Palette.from(bitmap).generate(new DriveModeColorListener(DriveModeActivity.this));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(song.imageUrl).into(colorTarget);
    }
}
