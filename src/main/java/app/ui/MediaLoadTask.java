/*
 * Loads song, album and artist lists, starts playback of the current queue item, or clears the app
 * caches, and the mode number picks which one it does to the host given at construction. The work
 * is split into three steps. onPreExecute clears old rows and swaps the list and empty views for a
 * progress bar. doInBackground fills either the host's own songList or one of the static AppConfig
 * lists. onPostExecute builds an adapter over that list and shows either the rows or an inflated
 * no_data view. AppConfig.offlineAlbums, offlineArtists and offlineSongs are shared by all
 * instances and queried only while empty, so later runs reuse what an earlier run loaded.
 */
package app.ui;

import ads.AlbumAdsAdapter;
import ads.CaptionAdapter;
import ads.FilterableAdapter;
import android.content.ComponentCallbacks;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import app.listener.MultiDelegate;
import cache.CacheUtils;
import callback.ReportResultCallback;
import config.AppConfig;
import fragments.DownloadsFragment;
import common.DownloadCallback;
import app.paging.DelayedAction;
import helper.DBHelper;
import model.AlbumItem;
import model.ArtistItem;
import model.MediaItem2;
import offline.AlbumsPresenter;
import offline.ArtistsPresenter;
import offline.SongsPresenter;
import utils.BackgroundTask;
import utils.RandomUtils;

import java.io.File;
import java.util.ArrayList;

import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.SettingActivity;

/**
 * Runs one of several load or cleanup jobs for the host it was built with, and mode chooses the
 * job. Each mode casts host to one fixed type: 0 DownloadActivity, 1
 * OfflinePlaylistBySongActivity, 2 OfflineSongByActivity, 3 PlayerService, 4 SettingActivity, 5
 * DownloadsFragment, 6 AlbumsPresenter, 7 ArtistsPresenter, and any other value SongsPresenter. A
 * mismatched pair fails with ClassCastException.
 */
public final class MediaLoadTask extends BackgroundTask {

    /**
     * Each of the three steps switches on this value separately, so it fixes the job for the whole
     * life of one instance.
     */
    public final int mode;
    /**
     * Cast afresh in every case. onPostExecute checks isFinishing for activities, or getActivity
     * for fragments and presenters, before touching any view.
     */
    public final ComponentCallbacks host;

    /**
     * Only stores the pair. Nothing is checked until a step casts host for its mode.
     */
    public MediaLoadTask(ComponentCallbacks activity, int mode) {
        super(0);
        this.host = activity;
        this.mode = mode;
    }

    /**
     * Prepares the screen before loading. List modes hide the list and empty views behind the
     * progress bar, and mode 4 shows the settings dialog. Mode 3, and any value not listed, has
     * nothing to prepare, although doInBackground and onPostExecute treat every value above 7 as
     * the songs job.
     */
    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                // The old rows must be cleared because mode 0 appends to songList in
                // doInBackground. Without this a rerun would list each download twice.
                DownloadActivity downloadActivity = (DownloadActivity) this.host;
                downloadActivity.songList.clear();
                downloadActivity.emptyLayout.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((OfflinePlaylistBySongActivity) this.host).songList.clear();
                break;
            case 2:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) this.host;
                // The MediaStore branches of mode 2 append row by row, so the list is emptied
                // first.
                offlineSongByActivity.songList.clear();
                offlineSongByActivity.emptyLayout.setVisibility(View.GONE);
                offlineSongByActivity.recyclerView.setVisibility(View.GONE);
                offlineSongByActivity.progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((SettingActivity) this.host).progressDialog.show();
                break;
            case 5:
                DownloadsFragment singerSongFragment = (DownloadsFragment) this.host;
                // Mode 5 appends to songList just like mode 0, so the previous rows are dropped
                // here.
                singerSongFragment.songList.clear();
                singerSongFragment.emptyLayout.setVisibility(View.GONE);
                singerSongFragment.recyclerView.setVisibility(View.GONE);
                singerSongFragment.progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Albums, artists and songs are not cleared here. Their AppConfig lists serve as a
                // cache that doInBackground refills only when empty.
                AlbumsPresenter albumsPresenter = (AlbumsPresenter) this.host;
                albumsPresenter.emptyLayout.setVisibility(View.GONE);
                albumsPresenter.recyclerView.setVisibility(View.GONE);
                albumsPresenter.progressBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                ArtistsPresenter artistPresenter = (ArtistsPresenter) this.host;
                artistPresenter.emptyLayout.setVisibility(View.GONE);
                artistPresenter.recyclerView.setVisibility(View.GONE);
                artistPresenter.progressBar.setVisibility(View.VISIBLE);
                break;
            case 8:
                SongsPresenter songsPresenter = (SongsPresenter) this.host;
                songsPresenter.emptyLayout.setVisibility(View.GONE);
                songsPresenter.recyclerView.setVisibility(View.GONE);
                songsPresenter.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs the mode's job. Modes 0, 3, 4 and 5 return "1" on success or "0" when an exception was
     * caught; every other mode returns null. onPostExecute never reads this result and looks at
     * the filled lists instead.
     */
    @Override
    public Object doInBackground(Object str) {
        // Declared outside the switch so the finally blocks of both MediaStore branches of mode 2
        // can close whichever cursor was opened.
        Cursor cursor = null;
        ComponentCallbacks componentCallbacks;
        switch (this.mode) {
            case 0:
                componentCallbacks = this.host;
                try {
                    // Rows of the download table are matched against files that actually exist in
                    // the temp folder under the app's external files directory. Only rows with a
                    // file on disk reach songList.
                    ArrayList<MediaItem2> downloadSongsListQueueList = ((DownloadActivity) componentCallbacks).dbHelper.loadDownloadList();
                    DownloadActivity downloadActivity = ((DownloadActivity) componentCallbacks);
                    // getExternalFilesDir can return null when external storage is unavailable.
                    // The NullPointerException that follows is caught below, and the mode returns
                    // "0".
                    File dir = new File(downloadActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp");
                    // listFiles returns null when the folder is missing or is not a directory. In
                    // that case songList stays empty and the mode still returns "1".
                    File[] listFiles = dir.listFiles();
                    if (listFiles != null) {
                        for (File listFile1 : listFiles) {
                            // For each file, the first row whose fileKey occurs in the file name
                            // wins and the inner loop breaks. Example: with file temp/ab12.mp3 and
                            // rows keyed "zz" and "ab12", the second row is added with url set to
                            // that path. A row that matches two files is added once per file, and
                            // both entries are the same object holding the later path.
                            for (int j = 0; j < downloadSongsListQueueList.size(); j++) {
                                File mypath = new File(String.valueOf(listFile1.getAbsoluteFile()));
                                if (mypath.getName().contains(downloadSongsListQueueList.get(j).fileKey)) {
                                    MediaItem2 item = downloadSongsListQueueList.get(j);
                                    item.url = listFile1.getAbsolutePath();
                                    downloadActivity.songList.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                // Rows added before the exception remain in songList, and onPostExecute shows
                // them.
                return "0";
            case 1:
                componentCallbacks = this.host;
                DBHelper db = ((OfflinePlaylistBySongActivity) componentCallbacks).dbHelper;
                // Songs stored for this playlist id replace songList outright, so onPostExecute
                // binds the newly loaded list object.
                String apiCallType = ((OfflinePlaylistBySongActivity) componentCallbacks).playlistItem.id;
                ((OfflinePlaylistBySongActivity) componentCallbacks).songList = db.loadPlaylistSongs(Boolean.FALSE, apiCallType);
                break;
            case 2:
                componentCallbacks = this.host;
                // type is compared with localized resource strings, so matching follows the
                // current locale's labels. The artists tab label loads a stored playlist by
                // itemId. The album tab label and the plain artists label query MediaStore. Any
                // other type leaves songList empty. Each recognized branch also sets tag to its
                // own prefix followed by name.
                if (((OfflineSongByActivity) componentCallbacks).type.equals(((OfflineSongByActivity) componentCallbacks).getString(R.string.artists_tab_label))) {
                    ((OfflineSongByActivity) componentCallbacks).tag = "offplay" + ((OfflineSongByActivity) componentCallbacks).name;
                    DBHelper db3 = ((OfflineSongByActivity) componentCallbacks).dbHelper;
                    String totalArt2 = ((OfflineSongByActivity) componentCallbacks).itemId;
                    ((OfflineSongByActivity) componentCallbacks).songList = db3.loadPlaylistSongs(Boolean.FALSE, totalArt2);
                } else if (((OfflineSongByActivity) componentCallbacks).type.equals(((OfflineSongByActivity) componentCallbacks).getString(R.string.album_tab_label))) {
                    ((OfflineSongByActivity) componentCallbacks).tag = "offalbum" + ((OfflineSongByActivity) componentCallbacks).name;
                    // Keeps only music rows of the chosen album. itemId is bound to the ?
                    // placeholder instead of being joined into the SQL.
                    String where = "is_music != 0 and album_id = ?";
                    try {
                        try {
                            cursor = ((OfflineSongByActivity) componentCallbacks).getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ((OfflineSongByActivity) componentCallbacks).projection, where, new String[]{((OfflineSongByActivity) componentCallbacks).itemId}, "album ASC");
                            if (cursor != null) {
                                // On an empty cursor, moveToFirst leaves it after the last row, so
                                // the while loop runs zero times.
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    String id = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                    String artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                                    String declaredAsUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                                    long albumID = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                                    String albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumID).toString();
                                    String length = RandomUtils.formatDuration(duration);
                                    // Joins the localized title and artists labels with a literal
                                    // </br> separator. If those labels were Title and Artists, a
                                    // row would read "Title - Song</br>Artists - Singer".
                                    String desc = ((OfflineSongByActivity) componentCallbacks).getString(R.string.title) + " - " + title + "</br>" + ((OfflineSongByActivity) componentCallbacks).getString(R.string.artists) + " - " + artistName;
                                    ((OfflineSongByActivity) componentCallbacks).songList.add(new MediaItem2(id, artistName, declaredAsUri, declaredAsUri, declaredAsUri, albumArtUri, title, length, desc, "0", "0", "0", Boolean.FALSE));
                                    cursor.moveToNext();
                                }
                            }
                            // Breaking out of the switch from inside the try still runs the
                            // finally block, so the cursor is closed before the method returns
                            // null.
                            break;
                        } catch (Exception e2) {
                            // A failed query or read is only logged under the tag Media. Rows
                            // parsed before the failure stay in songList.
                            Log.e("Media", e2.toString());
                            break;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (((OfflineSongByActivity) componentCallbacks).type.equals(((OfflineSongByActivity) componentCallbacks).getString(R.string.artists))) {
                    ((OfflineSongByActivity) componentCallbacks).tag = "offartist" + ((OfflineSongByActivity) componentCallbacks).name;
                    // Maps rows exactly as the album branch does, but filters by artist_id and
                    // sorts by the artist column.
                    String where2 = "is_music != 0 and artist_id = ?";
                    try {
                        try {
                            cursor = ((OfflineSongByActivity) componentCallbacks).getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ((OfflineSongByActivity) componentCallbacks).projection, where2, new String[]{((OfflineSongByActivity) componentCallbacks).itemId}, "artist  ASC");
                            if (cursor != null) {
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    String id2 = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                                    long duration2 = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                                    String title2 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                    String artistName2 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                                    String declaredAsUri2 = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id2).toString();
                                    long albumID2 = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                                    String albumArtUri2 = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumID2).toString();
                                    String length2 = RandomUtils.formatDuration(duration2);
                                    String desc2 = ((OfflineSongByActivity) componentCallbacks).getString(R.string.title) + " - " + title2 + "</br>" + ((OfflineSongByActivity) componentCallbacks).getString(R.string.artists) + " - " + artistName2;
                                    ((OfflineSongByActivity) componentCallbacks).songList.add(new MediaItem2(id2, artistName2, declaredAsUri2, declaredAsUri2, declaredAsUri2, albumArtUri2, title2, length2, desc2, "0", "0", "0", Boolean.FALSE));
                                    cursor.moveToNext();
                                }
                            }
                        } catch (Exception e3) {
                            Log.e("Media", e3.toString());
                        }
                        // Reached after a normal read and after a logged failure alike. The
                        // finally block closes the cursor in both cases.
                        break;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            case 3:
                try {
                    // Reads AppConfig.mediaItems at currentIndex. An index out of range throws and
                    // returns "0" without playing anything.
                    PlayerService playerService = (PlayerService) this.host;
                    // Boolean.TRUE.equals treats a null isOnline as offline. When online, a
                    // single_song request for the current item's id is posted first. Playback of
                    // the item's url starts in both cases.
                    if (Boolean.TRUE.equals(AppConfig.isOnline)) {
                        RandomUtils.postRequest(playerService.requestHelper.getApiRequest("single_song", 0, ((MediaItem2) AppConfig.mediaItems.get(AppConfig.currentIndex)).id, "", "", "", "", "", "", "", "", "", "", "", null));
                    }
                    PlayerService.playSong(playerService, ((MediaItem2) AppConfig.mediaItems.get(AppConfig.currentIndex)).url);
                    return "1";
                } catch (Exception ignored) {
                }
                return "0";
            case 4:
                componentCallbacks = this.host;
                try {
                    SettingActivity settingActivity = (SettingActivity) componentCallbacks;
                    // Each delete step sits in its own try, so a failure on the internal cache
                    // still lets the external cache be cleared. The result is "1" whether or not
                    // anything was removed, because File.delete reports failure through a boolean
                    // that is ignored.
                    File cacheDir = settingActivity.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                CacheUtils.deleteDir(cacheDir);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // Tries to remove the directory itself once deleteDir has run.
                            // File.delete succeeds only on an empty directory.
                            cacheDir.delete();
                        } catch (Exception ignored) {
                        }
                    }
                    // getExternalCacheDir returns null when shared storage is unavailable, and
                    // then this half is skipped.
                    File externalCacheDir = settingActivity.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        try {
                            if (externalCacheDir.isDirectory()) {
                                CacheUtils.deleteDir(externalCacheDir);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            externalCacheDir.delete();
                        } catch (Exception ignored) {
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                return "0";
            case 5:
                componentCallbacks = this.host;
                try {
                    // Matches files the same way as mode 0, but reaches the folder through the
                    // fragment's activity. requireActivity throws when the fragment is detached,
                    // and the catch turns that into "0".
                    ArrayList<MediaItem2> downloadSongsListQueueList2 = ((DownloadsFragment) componentCallbacks).dbHelper.loadDownloadList();
                    DownloadsFragment singerSongFragment = (DownloadsFragment) componentCallbacks;
                    File dir2 = new File(singerSongFragment.requireActivity().getExternalFilesDir("").getAbsolutePath() + File.separator + "temp");
                    File[] listFiles2 = dir2.listFiles();
                    if (listFiles2 != null) {
                        for (File listFile2 : listFiles2) {
                            for (int j2 = 0; j2 < downloadSongsListQueueList2.size(); j2++) {
                                File mypath2 = new File(String.valueOf(listFile2.getAbsoluteFile()));
                                if (mypath2.getName().contains(downloadSongsListQueueList2.get(j2).fileKey)) {
                                    MediaItem2 item2 = downloadSongsListQueueList2.get(j2);
                                    item2.url = listFile2.getAbsolutePath();
                                    singerSongFragment.songList.add(item2);
                                    break;
                                }
                            }
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                return "0";
            case 6:
                componentCallbacks = this.host;
                // The album query runs only while the shared cache is empty and the presenter is
                // attached. Otherwise the earlier rows are kept, and onPostExecute shows them as
                // they are.
                if (AppConfig.offlineAlbums.isEmpty() && ((AlbumsPresenter) componentCallbacks).getActivity() != null) {
                    Uri albUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                    String[] projection = {"_id", "album", "artist", "album_art", "numsongs"};
                    // The cursor is closed on every way out, an empty result or a failed read too.
                    try (Cursor cur = ((AlbumsPresenter) componentCallbacks).getActivity().getContentResolver().query(albUri, projection, null, null, null)) {
                    // moveToFirst returns false on an empty result, so the do-while runs only when
                    // there is at least one row.
                    if (cur != null && cur.moveToFirst()) {
                        do {
                            long id_album = cur.getLong(cur.getColumnIndex("_id"));
                            String albs = cur.getString(cur.getColumnIndex("album"));
                            String albArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id_album).toString();
                            String artsAlb = cur.getString(cur.getColumnIndex("artist"));
                            AppConfig.offlineAlbums.add(new AlbumItem(String.valueOf(id_album), albs, albArtUri, artsAlb));
                        } while (cur.moveToNext());
                        // This break leaves the switch after try-with-resources has closed the
                        // cursor.
                        break;
                    }
                    }
                }
                break;
            case 7:
                componentCallbacks = this.host;
                // The artist query follows the same cache rule and runs only while
                // AppConfig.offlineArtists is empty. Because the activity check sits inside the
                // try, a detached presenter just leaves the list untouched.
                if (AppConfig.offlineArtists.isEmpty()) {
                    ArtistsPresenter artistFrag = (ArtistsPresenter) componentCallbacks;
                    try {
                        if (artistFrag.getActivity() != null) {
                            Uri artUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
                            try (Cursor cur2 = artistFrag.getActivity().getContentResolver().query(artUri, new String[]{"_id", "artist"}, null, null, null)) {
                            if (cur2 != null && cur2.moveToFirst()) {
                                do {
                                    long id_art = cur2.getLong(cur2.getColumnIndex("_id"));
                                    String arts = cur2.getString(cur2.getColumnIndex("artist"));
                                    // The third field is the literal string "null", not a null
                                    // reference.
                                    AppConfig.offlineArtists.add(new ArtistItem(String.valueOf(id_art), arts, "null"));
                                } while (cur2.moveToNext());
                                break;
                            }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are printed and swallowed. Artists added before a failure stay
                        // in the shared list, so the list is no longer empty and later runs will
                        // not query again.
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            default:
                componentCallbacks = this.host;
                // Songs are cached in AppConfig.offlineSongs the same way. This query passes a
                // null projection, so every column is fetched, and has no is_music filter, so any
                // audio row becomes a song, ordered by title.
                if (AppConfig.offlineSongs.isEmpty()) {
                    SongsPresenter songsPresenter2 = (SongsPresenter) componentCallbacks;
                    AppConfig.offlineSongs.clear();
                    try (Cursor musiccursor = songsPresenter2.mediaHelper.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title ASC")) {
                    // On an empty result moveToFirst returns false, and the cache stays empty for
                    // the next run to try again.
                    if (musiccursor != null && musiccursor.moveToFirst()) {
                        do {
                            String id_song = String.valueOf(musiccursor.getLong(musiccursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                            String songtitle = musiccursor.getString(musiccursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String artistName = musiccursor.getString(musiccursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                            String declaredAsUri3 = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id_song).toString();
                            long albumID3 = musiccursor.getLong(musiccursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                            // The activity held by mediaHelper supplies both the content resolver
                            // and the localized labels for the description.
                            Context appContext = songsPresenter2.mediaHelper.activity;
                            String albumArtUri3 = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumID3).toString();
                            String length3 = RandomUtils.formatDuration(musiccursor.getLong(musiccursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                            String desc3 = appContext.getString(R.string.title) + " - " + songtitle + "</br>" + appContext.getString(R.string.artists) + " - " + artistName;
                            AppConfig.offlineSongs.add(new MediaItem2(id_song, artistName, declaredAsUri3, declaredAsUri3, declaredAsUri3, albumArtUri3, songtitle, length3, desc3, "0", "0", "0", Boolean.FALSE));
                        } while (musiccursor.moveToNext());
                    }
                    }
                    break;
                }
                break;
        }
        // List modes end here with null. Their outcome is read from the filled lists instead.
        return null;
    }

    /**
     * Shows the outcome. Each case that touches views first checks that its host is still alive
     * and returns silently otherwise, so a host closed mid-load is left alone.
     */
    @Override
    public void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                DownloadActivity downloadActivity = (DownloadActivity) this.host;
                if (!downloadActivity.isFinishing()) {
                    downloadActivity.progressBar.setVisibility(View.GONE);
                    // A new adapter over songList is built on every run and replaces any previous
                    // one.
                    downloadActivity.adapter = new FilterableAdapter(downloadActivity, downloadActivity.songList, new ReportResultCallback(downloadActivity, 7), "downloads");
                    downloadActivity.recyclerView.setAdapter(downloadActivity.adapter);
                    if (downloadActivity.songList.isEmpty()) {
                        downloadActivity.recyclerView.setVisibility(View.GONE);
                        downloadActivity.emptyLayout.setVisibility(View.VISIBLE);
                        // Set to INVISIBLE, and the case returns before any later GONE, so the bar
                        // keeps its layout space while hidden.
                        downloadActivity.progressBar.setVisibility(View.INVISIBLE);
                        downloadActivity.emptyLayout.removeAllViews();
                        // no_data is inflated without a parent. The empty layout's old children
                        // were removed just before, so repeated runs show only one copy.
                        View view = ((LayoutInflater) downloadActivity.getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        TextView noDataHeader2 = view.findViewById(R.id.tv_no_data_header);
                        // The header text depends on which localized title the page has. A title
                        // matching none of the three leaves the layout's own header text. The
                        // playlist and top-songs titles share the no_playlist message.
                        if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.library_songs))) {
                            noDataHeader2.setText(downloadActivity.getString(R.string.no_songs));
                        } else if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.playlist))) {
                            noDataHeader2.setText(downloadActivity.getString(R.string.no_playlist));
                        } else if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.top_songs_header_title))) {
                            noDataHeader2.setText(downloadActivity.getString(R.string.no_playlist));
                        }
                        ((TextView) view.findViewById(R.id.tv_no_data_title)).setText(downloadActivity.pageTitle);
                        view.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_retry).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_watch).setOnClickListener(new ScreenClickListener(downloadActivity,1));
                        downloadActivity.emptyLayout.addView(view);
                        return;
                    }
                    downloadActivity.recyclerView.setVisibility(View.VISIBLE);
                    downloadActivity.emptyLayout.setVisibility(View.GONE);
                    downloadActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) this.host;
                if (!offlinePlaylistBySongActivity.isFinishing()) {
                    // The adapter gets the artists tab label as its last argument, and
                    // updateEmptyView then picks between the list and the empty state.
                    offlinePlaylistBySongActivity.adapter = new FilterableAdapter(offlinePlaylistBySongActivity, offlinePlaylistBySongActivity.songList, new ReportResultCallback(offlinePlaylistBySongActivity, 13), offlinePlaylistBySongActivity.getString(R.string.artists_tab_label));
                    offlinePlaylistBySongActivity.recyclerView.setAdapter(offlinePlaylistBySongActivity.adapter);
                    offlinePlaylistBySongActivity.updateEmptyView();
                    return;
                }
                return;
            case 2:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) this.host;
                if (!offlineSongByActivity.isFinishing()) {
                    // The adapter receives the same type string that chose the loading branch.
                    offlineSongByActivity.adapter = new FilterableAdapter(offlineSongByActivity, offlineSongByActivity.songList, new ReportResultCallback(offlineSongByActivity, 14), offlineSongByActivity.type);
                    offlineSongByActivity.recyclerView.setAdapter(offlineSongByActivity.adapter);
                    if (offlineSongByActivity.songList.isEmpty()) {
                        offlineSongByActivity.recyclerView.setVisibility(View.GONE);
                        offlineSongByActivity.emptyLayout.setVisibility(View.VISIBLE);
                        offlineSongByActivity.emptyLayout.removeAllViews();
                        // The empty view turns on retry and hides login and watch, the opposite of
                        // the downloads screen.
                        View view2 = ((LayoutInflater) offlineSongByActivity.getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        ((TextView) view2.findViewById(R.id.tv_no_data_header)).setText(offlineSongByActivity.getString(R.string.no_songs));
                        ((TextView) view2.findViewById(R.id.tv_no_data_title)).setText(offlineSongByActivity.getString(R.string.retry_txt_msg));
                        view2.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view2.findViewById(R.id.tv_retry).setOnClickListener(new ScreenClickListener(offlineSongByActivity, 4));
                        view2.findViewById(R.id.tv_watch).setVisibility(View.GONE);
                        offlineSongByActivity.emptyLayout.addView(view2);
                    } else {
                        offlineSongByActivity.recyclerView.setVisibility(View.VISIBLE);
                        offlineSongByActivity.emptyLayout.setVisibility(View.GONE);
                    }
                    // The progress bar is hidden on both paths once the views have been swapped.
                    offlineSongByActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                // Playback needs no screen update.
                return;
            case 4:
                SettingActivity settingActivity = (SettingActivity) this.host;
                if (!settingActivity.isFinishing()) {
                    // The size label is set to "0 MB" without measuring anything, whether
                    // doInBackground returned "1" or "0".
                    settingActivity.progressDialog.dismiss();
                    Toast.makeText(settingActivity, settingActivity.getString(R.string.cache_clear_txt_msg), Toast.LENGTH_SHORT).show();
                    settingActivity.cacheSizeText.setText("0 MB");
                    return;
                }
                return;
            case 5:
                DownloadsFragment singerSongFragment = (DownloadsFragment) this.host;
                if (singerSongFragment.getActivity() != null) {
                    // The fragment wires its rows through DownloadCallback instead of the
                    // ReportResultCallback used by the activity version.
                    singerSongFragment.adapter = new FilterableAdapter(singerSongFragment.getActivity(), singerSongFragment.songList, new DownloadCallback(singerSongFragment, 28), "downloads");
                    singerSongFragment.recyclerView.setAdapter(singerSongFragment.adapter);
                    if (singerSongFragment.songList.isEmpty()) {
                        singerSongFragment.recyclerView.setVisibility(View.GONE);
                        singerSongFragment.emptyLayout.setVisibility(View.VISIBLE);
                        // Set to INVISIBLE here, then GONE at the end of this case, so the
                        // fragment's bar ends up GONE on both paths.
                        singerSongFragment.progressBar.setVisibility(View.INVISIBLE);
                        singerSongFragment.emptyLayout.removeAllViews();
                        View view1 = ((LayoutInflater) singerSongFragment.requireContext().getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        TextView noDataHeader = view1.findViewById(R.id.tv_no_data_header);
                        // Here the first header case matches pageTitle against retry_txt_msg.
                        if (singerSongFragment.pageTitle.equals(singerSongFragment.getString(R.string.retry_txt_msg))) {
                            noDataHeader.setText(singerSongFragment.getString(R.string.no_songs));
                        } else if (singerSongFragment.pageTitle.equals(singerSongFragment.getString(R.string.playlist))) {
                            noDataHeader.setText(singerSongFragment.getString(R.string.no_playlist));
                        } else if (singerSongFragment.pageTitle.equals(singerSongFragment.getString(R.string.top_songs_header_title))) {
                            noDataHeader.setText(singerSongFragment.getString(R.string.no_playlist));
                        }
                        ((TextView) view1.findViewById(R.id.tv_no_data_title)).setText(singerSongFragment.pageTitle);
                        view1.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view1.findViewById(R.id.tv_retry).setVisibility(View.GONE);
                        view1.findViewById(R.id.tv_watch).setOnClickListener(new ScreenClickListener(singerSongFragment,12));
                        singerSongFragment.emptyLayout.addView(view1);
                    } else {
                        singerSongFragment.recyclerView.setVisibility(View.VISIBLE);
                        singerSongFragment.emptyLayout.setVisibility(View.GONE);
                    }
                    singerSongFragment.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 6:
                AlbumsPresenter albumFrag = (AlbumsPresenter) this.host;
                if (albumFrag.getActivity() != null) {
                    // The adapter is created only once per presenter and holds the shared
                    // AppConfig.offlineAlbums list itself, so later runs reuse it over that same
                    // list. Only on that first creation is isLoaded set and a DelayedAction posted
                    // to the main looper 1000 ms later.
                    if (albumFrag.adapter == null) {
                        albumFrag.adapter = new AlbumAdsAdapter(albumFrag.getActivity(), AppConfig.offlineAlbums, Boolean.FALSE);
                        albumFrag.recyclerView.setAdapter(albumFrag.adapter);
                        albumFrag.isLoaded = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(albumFrag, 2), 1000);
                    }
                    if (AppConfig.offlineAlbums.isEmpty()) {
                        albumFrag.recyclerView.setVisibility(View.GONE);
                        albumFrag.emptyLayout.setVisibility(View.VISIBLE);
                        albumFrag.progressBar.setVisibility(View.INVISIBLE);
                        albumFrag.emptyLayout.removeAllViews();
                        // The title shows the presenter's errorMessage and the retry button is
                        // active, while login and watch are hidden.
                        View view3 = ((LayoutInflater) albumFrag.requireContext().getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        ((TextView) view3.findViewById(R.id.tv_no_data_header)).setText(albumFrag.getString(R.string.no_songs));
                        ((TextView) view3.findViewById(R.id.tv_no_data_title)).setText(albumFrag.errorMessage);
                        view3.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view3.findViewById(R.id.tv_watch).setVisibility(View.GONE);
                        view3.findViewById(R.id.tv_retry).setOnClickListener(new ScreenClickListener(albumFrag,15));
                        albumFrag.emptyLayout.addView(view3);
                    } else {
                        albumFrag.recyclerView.setVisibility(View.VISIBLE);
                        albumFrag.emptyLayout.setVisibility(View.GONE);
                    }
                    albumFrag.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                ArtistsPresenter artistFrag = (ArtistsPresenter) this.host;
                if (artistFrag.getActivity() != null) {
                    if (artistFrag.adapter == null) {
                        // Same one-time setup as albums, using a CaptionAdapter over
                        // AppConfig.offlineArtists and a DelayedAction of its own.
                        artistFrag.adapter = new CaptionAdapter(artistFrag.getActivity(), AppConfig.offlineArtists);
                        artistFrag.recyclerView.setAdapter(artistFrag.adapter);
                        artistFrag.isLoaded = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(artistFrag, 3), 1000);
                    }
                    if (AppConfig.offlineArtists.isEmpty()) {
                        artistFrag.recyclerView.setVisibility(View.GONE);
                        artistFrag.emptyLayout.setVisibility(View.VISIBLE);
                        artistFrag.progressBar.setVisibility(View.INVISIBLE);
                        artistFrag.emptyLayout.removeAllViews();
                        View view4 = ((LayoutInflater) artistFrag.requireContext().getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        ((TextView) view4.findViewById(R.id.tv_no_data_header)).setText(artistFrag.getString(R.string.no_songs));
                        ((TextView) view4.findViewById(R.id.tv_no_data_title)).setText(artistFrag.errorMessage);
                        view4.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view4.findViewById(R.id.tv_watch).setVisibility(View.GONE);
                        view4.findViewById(R.id.tv_retry).setOnClickListener(new ScreenClickListener(artistFrag,16 ));
                        artistFrag.emptyLayout.addView(view4);
                    } else {
                        artistFrag.recyclerView.setVisibility(View.VISIBLE);
                        artistFrag.emptyLayout.setVisibility(View.GONE);
                    }
                    artistFrag.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                SongsPresenter songsPresenter = (SongsPresenter) this.host;
                if (songsPresenter.getActivity() != null) {
                    // Unlike albums and artists, a new adapter over the shared song list is built
                    // on every run.
                    songsPresenter.adapter = new FilterableAdapter(songsPresenter.getActivity(), AppConfig.offlineSongs, new MultiDelegate(songsPresenter, 6), "");
                    songsPresenter.recyclerView.setAdapter(songsPresenter.adapter);
                    if (AppConfig.offlineSongs.isEmpty()) {
                        songsPresenter.recyclerView.setVisibility(View.GONE);
                        songsPresenter.emptyLayout.setVisibility(View.VISIBLE);
                        songsPresenter.progressBar.setVisibility(View.INVISIBLE);
                        songsPresenter.emptyLayout.removeAllViews();
                        // Inflated from the presenter's context. Retry is the only action left
                        // visible on this empty view.
                        View view5 = ((LayoutInflater) songsPresenter.requireContext().getSystemService("layout_inflater")).inflate(R.layout.no_data, null);
                        ((TextView) view5.findViewById(R.id.tv_no_data_header)).setText(songsPresenter.getString(R.string.no_songs));
                        ((TextView) view5.findViewById(R.id.tv_no_data_title)).setText(songsPresenter.errorMessage);
                        view5.findViewById(R.id.tv_login).setVisibility(View.GONE);
                        view5.findViewById(R.id.tv_watch).setVisibility(View.GONE);
                        view5.findViewById(R.id.tv_retry).setOnClickListener(new ScreenClickListener(songsPresenter,14));
                        songsPresenter.emptyLayout.addView(view5);
                    } else {
                        songsPresenter.recyclerView.setVisibility(View.VISIBLE);
                        songsPresenter.emptyLayout.setVisibility(View.GONE);
                    }
                    songsPresenter.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

}
