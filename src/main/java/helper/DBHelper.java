/*
 * Keeps the app's SQLite store of downloaded songs and user playlists in three tables. Both song
 * tables share one set of song columns, so a single reader turns rows from either table into
 * MediaItem2 objects. Writers build rows through values() and then add their own key column.
 * Readers hand their cursor to songs(), which also closes it. Every playlist read or delete
 * filters on the online flag (1 or 0), so a playlist id only answers to the kind it was made as.
 */
package helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import items.PostedEvent;
import model.MediaItem2;

/**
 * The device's own records: the downloaded songs, and the local playlists with their songs. A
 * playlist is online (of server songs) or offline (of device songs); the Boolean the methods take
 * says which.
 */
public final class DBHelper extends SQLiteOpenHelper {

    /**
     * Both song tables use these columns, so songs() can read either one by column name; downloads
     * adds file_key after them and playlist_songs puts playlist_id before them.
     */
    private static final String SONG_COLUMNS = "song_id TEXT, title TEXT, artist TEXT, url TEXT, image TEXT, "
            + "duration TEXT, description TEXT, artist_id TEXT, album_id TEXT, album TEXT";

    public DBHelper(Context context) {
        // Version 1; SQLiteOpenHelper calls onUpgrade only when this number goes above the one
        // stored on the device.
        super(context, "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (" + SONG_COLUMNS + ", file_key TEXT)");
        db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, online INTEGER)");
        // Neither song table has a key, so adding the same song twice stores two rows. playlist_id
        // is TEXT while playlists.id is INTEGER; SQLite applies numeric affinity to the text side
        // when they are compared, so "3" matches id 3.
        db.execSQL("CREATE TABLE playlist_songs (playlist_id TEXT, " + SONG_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(MediaItem2 song) {
        ContentValues values = new ContentValues();
        values.put("song_id", song.id);
        values.put("title", song.title);
        values.put("artist", song.artist);
        values.put("url", song.url);
        values.put("image", song.imageUrl);
        values.put("duration", song.duration);
        values.put("description", song.description);
        values.put("artist_id", song.artistId);
        values.put("album_id", song.albumId);
        values.put("album", song.album);
        return values;
    }

    private static ArrayList<MediaItem2> songs(Cursor cursor) {
        ArrayList<MediaItem2> songs = new ArrayList<>();
        while (cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            MediaItem2 song = new MediaItem2(cursor.getString(cursor.getColumnIndexOrThrow("song_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("artist")), url, url, url,
                    cursor.getString(cursor.getColumnIndexOrThrow("image")), cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                    cursor.getString(cursor.getColumnIndexOrThrow("description")), "0", "0", "0", Boolean.FALSE);
            song.artistId = cursor.getString(cursor.getColumnIndexOrThrow("artist_id"));
            song.albumId = cursor.getString(cursor.getColumnIndexOrThrow("album_id"));
            song.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            // getColumnIndex gives -1 when the column is absent, which it is for playlist_songs
            // rows, so only rows from downloads get a fileKey and are marked downloaded.
            int fileKeyColumn = cursor.getColumnIndex("file_key");
            if (fileKeyColumn >= 0) {
                song.fileKey = cursor.getString(fileKeyColumn);
                song.downloaded = Boolean.TRUE;
            }
            songs.add(song);
        }
        // The cursor is consumed and closed here, so callers hand it over and must not touch it
        // afterwards; an empty result gives an empty list.
        cursor.close();
        return songs;
    }

    /** Records a finished download; the song's fileKey is part of its file's name. */
    public void addToDownloads(MediaItem2 song) {
        ContentValues values = values(song);
        values.put("file_key", song.fileKey);
        getWritableDatabase().insert("downloads", null, values);
    }

    public ArrayList<MediaItem2> loadDownloadList() {
        // No ordering is asked for, so the list follows whatever order SQLite returns the rows in.
        return songs(getReadableDatabase().query("downloads", null, null, null, null, null, null));
    }

    /** Makes a playlist of that kind and returns all playlists of that kind. */
    public ArrayList<PostedEvent> add(Boolean online, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("online", online ? 1 : 0);
        getWritableDatabase().insert("playlists", null, values);
        // Ids grow with each insert and the list is ordered by id, so the new playlist comes last:
        // with online playlists 1 and 2 present, adding one returns 1, 2, 3.
        return loadPlaylists(online);
    }

    public ArrayList<PostedEvent> loadPlaylists(Boolean online) {
        ArrayList<PostedEvent> playlists = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("playlists", null, "online = ?",
                new String[]{online ? "1" : "0"}, null, null, "id");
        while (cursor.moveToNext()) {
            // All columns are selected in table order, so column 0 is the id read as text and
            // column 1 is the name; songs stays null.
            playlists.add(new PostedEvent(cursor.getString(0), cursor.getString(1), null));
        }
        cursor.close();
        return playlists;
    }

    public void addToPlaylist(String playlistId, MediaItem2 song) {
        ContentValues values = values(song);
        values.put("playlist_id", playlistId);
        getWritableDatabase().insert("playlist_songs", null, values);
    }

    /** The songs of the playlist, if it is of that kind. */
    public ArrayList<MediaItem2> loadPlaylistSongs(Boolean online, String playlistId) {
        // The join on playlists checks the kind: an offline playlist's id asked for as online
        // yields no rows and an empty list.
        return songs(getReadableDatabase().rawQuery("SELECT s.* FROM playlist_songs s JOIN playlists p ON p.id = s.playlist_id"
                + " WHERE s.playlist_id = ? AND p.online = ?", new String[]{playlistId, online ? "1" : "0"}));
    }

    public void removePlaylist(Boolean online, String playlistId) {
        SQLiteDatabase db = getWritableDatabase();
        // Songs are deleted only when a playlist of that kind was removed, so a call with the
        // wrong kind leaves both the playlist and its songs.
        if (db.delete("playlists", "id = ? AND online = ?", new String[]{playlistId, online ? "1" : "0"}) > 0) {
            db.delete("playlist_songs", "playlist_id = ?", new String[]{playlistId});
        }
    }
}
