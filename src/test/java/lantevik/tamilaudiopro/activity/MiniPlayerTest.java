package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    /** Another app's files, each with a display name. */
    public static class FilesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row holding only DISPLAY_NAME, whatever projection
            // or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Evening Raga.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same audio MIME type is reported for any uri.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void openedFilePlaysUnderItsTitle() {
        Robolectric.setupContentProvider(FilesProvider.class, "files.test");
        Uri uri = Uri.parse("content://files.test/audio/7");
        // Media info for this data source gives the shadow player a 180 000 ms, three-minute
        // duration and a preparation delay of 0, so it can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        MiniPlayer player = Robolectric.buildActivity(MiniPlayer.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Runs the work MiniPlayer posted to the main looper, so the title is set and playback has
        // started before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Evening Raga.mp3", ((TextView) player.findViewById(R.id.tv_mini_title)).getText().toString());
        assertTrue(player.player.isPlaying());
    }
}
