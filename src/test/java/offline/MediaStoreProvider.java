/*
 * Serves an in-memory SQLite table of audio rows through a ContentProvider, so ContentResolver
 * calls on MediaStore URIs reach it once it is registered under the media authority. Inserts and
 * deletes always touch the audio table. Queries choose the table, or an albums or artists view
 * grouped from it, by the ending of the URI path. update changes nothing and returns 0, and
 * getType gives null.
 */
package offline;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** The device's MediaStore for the tests: audio rows in a database, with the albums and artists they make. */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes SQLiteDatabase create an in-memory database, so a freshly created
        // provider starts with no rows.
        db = SQLiteDatabase.create(null);
        // is_music defaults to 1, so rows inserted without it still count as music for any query
        // that filters on it.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER,"
                + " album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        // For the three test songs, the albums view gives First (album_id 100, numsongs 2) and
        // Second (101, numsongs 1), with album_art always NULL. The caller's projection, selection
        // and sort order then apply to whichever subquery is chosen.
        String table = path.endsWith("/albums")
                ? "(SELECT album_id AS _id, album, artist, NULL AS album_art, COUNT(*) AS numsongs FROM audio GROUP BY album_id)"
                : path.endsWith("/artists") ? "(SELECT artist_id AS _id, artist FROM audio GROUP BY artist_id)" : "audio";
        return db.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI's table is ignored. The new row id is appended to the given URI, so inserting id
        // 1 on the audio URI returns that URI ending in /1.
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The selection is ignored and the id comes from the last URI segment, so only an item URI
        // such as .../media/1 deletes anything. A collection URI matches no row.
        return db.delete("audio", "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
