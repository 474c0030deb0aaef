/*
 * Receives the result of an async media query, sets the mini player's title text from it, and
 * closes the cursor afterwards.
 */
package app.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import lantevik.tamilaudiopro.activity.MiniPlayer;

public final class MiniPlayerQueryHandler extends AsyncQueryHandler {

    public final MiniPlayer player;

    public MiniPlayerQueryHandler(MiniPlayer player, ContentResolver cr) {
        super(cr);
        this.player = player;
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        int columnIndex;
        // Nothing on screen changes unless the cursor has at least one row, and only the first row
        // is read.
        if (cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()) {
            // The token tells which column holds the name to show
            switch (token) {
                case 1000:
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    if (columnIndex > -1) {
                        player.songTitle = cursor.getString(columnIndex);
                    }
                    break;
                case 1001:
                    columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (columnIndex > -1) {
                        player.songTitle = cursor.getString(columnIndex);
                    }
                    break;
                default:
                    // An unknown token clears the title so that the fallback below supplies one.
                    player.songTitle = null;
                    break;
            }
            // An empty title falls back to the URI's last path segment, e.g. a URI whose path ends
            // in /media/42 gives 42, or to Unknown when there is no URI.
            if (TextUtils.isEmpty(player.songTitle)) {
                if (player.songUri == null) {
                    player.songTitle = "Unknown";
                } else {
                    player.songTitle = player.songUri.getLastPathSegment();
                }
            }
            player.titleText.setText(player.songTitle);
        }
        // Closed whenever non-null, including when it holds no rows.
        if (cursor != null) {
            cursor.close();
        }
    }
}
