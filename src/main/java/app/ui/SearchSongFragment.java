/*
 * Bundles many unrelated callbacks into one class: each instance holds a mode number and a target
 * object, and every callback that switches on mode casts the target to the type that mode expects,
 * so a mode paired with the wrong target fails with a ClassCastException. The cases cover list
 * clicks that start PlayerService or open detail pages, permission and image-pick results, SQLite
 * cleanup of event and dropped-log tables, player listener dispatch and dialog cancel handling.
 * apply and c ignore mode and use the target directly. The instance built in execute with mode 12
 * serves as the row callback for the events query.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Metadata;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import callbacks.ItemCallback;
import config.AppConfig;
import fragments.DbPlaylistFragment;
import fragments.DownloadsFragment;
import app.listener.AudioClickListener;
import model.ArtistItem;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.DialogActivity;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;
import offline.ArtistsPresenter;
import offline.PostsPresenter;
import offline.SongsPresenter;
import utils.PathUtil;

public final class SearchSongFragment implements ItemCallback, ActivityResultCallback, AudioClickListener, F3.b_2, E3.i_2, b9.v_2, E0.n_2, D0.j {
    /**
     * The same mode value is read by every callback, so an instance built for one callback falls
     * to the default branch of the others.
     */
    public final int mode;
    /**
     * target is held as Object and cast on each call; its required type depends on mode and on
     * which callback runs.
     */
    public final Object target;

    /**
     * Only loadData is kept; the other arguments are ignored and mode is fixed at 27, which no
     * switch names, so invoke handles it in its default branch by reading loadData's a field.
     */
    public SearchSongFragment(I0.a_2 eventSource, R0.k_2 loadInfo, R0.p_2 loadData, IOException error, boolean canceled) {
        this.mode = 27;
        this.target = loadData;
    }

    @Override
    public final void onItemClick(int position, String type) {
        Object obj = this.target;
        switch (mode) {
            // Modes 3 and 4 only send ACTION_PLAY with no extras, so the service plays from
            // whatever queue and index AppConfig already holds.
            case 3:
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) obj;
                Intent playlistPlayIntent = new Intent(offlinePlaylistBySongActivity, PlayerService.class);
                playlistPlayIntent.setAction("action.ACTION_PLAY");
                offlinePlaylistBySongActivity.startService(playlistPlayIntent);
                return;
            case 4:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) obj;
                Intent songByPlayIntent = new Intent(offlineSongByActivity, PlayerService.class);
                songByPlayIntent.setAction("action.ACTION_PLAY");
                offlineSongByActivity.startService(songByPlayIntent);
                return;
            case 15:
                DbPlaylistFragment playlistFragment = (DbPlaylistFragment) obj;
                Intent playlistIntent = new Intent(playlistFragment.getActivity(), AudioByDBPlaylistActivity.class);
                // position indexes adapter.items directly, so it must be within the list the
                // adapter holds at click time, and the entry there must be a PostedEvent.
                playlistIntent.putExtra("item", (PostedEvent) playlistFragment.adapter.items.get(position));
                playlistFragment.startActivity(playlistIntent);
                return;
            case 16:
                DownloadsFragment downloadsFragment = (DownloadsFragment) obj;
                AppConfig.isOnline = Boolean.FALSE;
                // The queue is replaced only when it did not already come from downloads.
                // Otherwise only the position changes and playlistActive keeps its value.
                if (!AppConfig.playlistId.equals("FragmentDownloads")) {
                    AppConfig.mediaItems.clear();
                    AppConfig.addToPlaylist(downloadsFragment.songList);
                    AppConfig.playlistId = "FragmentDownloads";
                    AppConfig.playlistActive = Boolean.TRUE;
                }
                // Example: a click on the third row gives position 2, so currentIndex becomes 2
                // and the service starts that song of the downloads queue.
                AppConfig.currentIndex = position;
                Intent downloadsPlayIntent = new Intent(downloadsFragment.getActivity(), PlayerService.class);
                downloadsPlayIntent.setAction("action.ACTION_PLAY");
                downloadsFragment.requireActivity().startService(downloadsPlayIntent);
                return;
            case 22:
                ArtistsPresenter artistFragment = (ArtistsPresenter) obj;
                Intent artistIntent = new Intent(artistFragment.getActivity(), OfflineSongByActivity.class);
                artistIntent.putExtra("type", artistFragment.getString(R.string.lbl_song_artist));
                // id and name are read from the same adapter entry, so the opened page receives a
                // matched pair; the type extra is the artist label string from resources.
                artistIntent.putExtra("id", ((ArtistItem) artistFragment.adapter.items.get(position)).id);
                artistIntent.putExtra("name", ((ArtistItem) artistFragment.adapter.items.get(position)).name);
                artistFragment.startActivity(artistIntent);
                return;
            case 23:
                PostsPresenter postsPresenter = (PostsPresenter) obj;
                Intent offlinePlaylistIntent = new Intent(postsPresenter.getActivity(), OfflinePlaylistBySongActivity.class);
                offlinePlaylistIntent.putExtra("item", (PostedEvent) postsPresenter.adapter.items.get(position));
                postsPresenter.startActivity(offlinePlaylistIntent);
                return;
            default:
                SongsPresenter songsPresenter = (SongsPresenter) obj;
                // In the default branch any exception from building or sending the intent, such as
                // requireActivity on a detached fragment, is printed and the click is dropped.
                try {
                    Intent songsPlayIntent = new Intent(songsPresenter.getActivity(), PlayerService.class);
                    songsPlayIntent.setAction("action.ACTION_PLAY");
                    songsPresenter.requireActivity().startService(songsPlayIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Each cursor row holds a count in column 0 and a transport name in column 1, matching the
        // events query in execute mode 9; every row is handed to store.n with MESSAGE_TOO_OLD. The
        // method returns null, and that caller does not use the result.
        Cursor cursor = (Cursor) obj;
        E3.k_2 store = (E3.k_2) this.target;
        // getClass() here has no use besides throwing NullPointerException at once if target is
        // null.
        store.getClass();
        // moveToNext starts before the first row, so an empty result runs the loop zero times.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String transportName = cursor.getString(1);
            store.n(count, A3.c_2.MESSAGE_TOO_OLD, transportName);
        }
        return null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Object obj2 = this.target;
        switch (mode) {
            case 2:
                Boolean granted = (Boolean) obj;
                OfflineMusicActivity offlineMusicActivity = (OfflineMusicActivity) obj2;
                // Only an explicit true rebuilds the pager; false or null skips it and shows the
                // denied message.
                if (Boolean.TRUE.equals(granted)) {
                    offlineMusicActivity.setupViewPager();
                }
                Toast.makeText(offlineMusicActivity, Boolean.TRUE.equals(granted) ? "Permission granted" : offlineMusicActivity.getResources().getString(R.string.permission_msg_denied), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                ActivityResult activityResult = (ActivityResult) obj;
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) obj2;
                // A cancelled pick or a missing data Intent returns
                // without touching imagePath.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent profileIntent = activityResult.getData();
                    if (profileIntent != null) {
                        Uri profileUri = profileIntent.getData();
                        // imagePath is set before the bitmap is decoded, so if getBitmap throws,
                        // imagePath still holds the new path while the view keeps the old image.
                        profileEditActivity.imagePath = PathUtil.getPath(profileEditActivity, profileUri);
                        try {
                            Bitmap profileBitmap = MediaStore.Images.Media.getBitmap(profileEditActivity.getContentResolver(), profileUri);
                            profileEditActivity.profileImageView.setImageBitmap(profileBitmap);
                            // The upload runs only after the image is shown, and only in this
                            // mode; mode 6 and the default stop after displaying it.
                            profileEditActivity.uploadProfileImage();
                            return;
                        } catch (IOException e) {
                            Toast.makeText(profileEditActivity, "Error pick Image.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 6:
                ActivityResult signUpResult = (ActivityResult) obj;
                SignUpActivity signUpActivity = (SignUpActivity) obj2;
                // Same flow as mode 5: a non-OK result or a null data Intent returns with nothing
                // changed.
                if (signUpResult.getResultCode() == Activity.RESULT_OK) {
                    Intent signUpIntent = signUpResult.getData();
                    if (signUpIntent != null) {
                        Uri signUpUri = signUpIntent.getData();
                        signUpActivity.imagePath = PathUtil.getPath(signUpActivity, signUpUri);
                        try {
                            Bitmap signUpBitmap = MediaStore.Images.Media.getBitmap(signUpActivity.getContentResolver(), signUpUri);
                            signUpActivity.profileImageView.setImageBitmap(signUpBitmap);
                            return;
                        } catch (IOException e) {
                            Toast.makeText(signUpActivity, "Error pick Image.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                ActivityResult suggestionResult = (ActivityResult) obj;
                SuggestionActivity suggestionActivity = (SuggestionActivity) obj2;
                // The default mode expects a SuggestionActivity target and fills its imageView
                // rather than a profileImageView.
                if (suggestionResult.getResultCode() == Activity.RESULT_OK) {
                    Intent suggestionIntent = suggestionResult.getData();
                    if (suggestionIntent != null) {
                        Uri suggestionUri = suggestionIntent.getData();
                        suggestionActivity.imagePath = PathUtil.getPath(suggestionActivity, suggestionUri);
                        try {
                            Bitmap suggestionBitmap = MediaStore.Images.Media.getBitmap(suggestionActivity.getContentResolver(), suggestionUri);
                            suggestionActivity.imageView.setImageBitmap(suggestionBitmap);
                            return;
                        } catch (IOException e) {
                            Toast.makeText(suggestionActivity, "Error pick Image.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void c(long timeUs, D0.u_2 buffer) {
        // c ignores mode and always treats target as a Y4.f_2, passing its d field as the array
        // for Z0.a_2.d along with the time and buffer.
        Z0.a_2.d(timeUs, buffer, (Z0.H_2[]) ((Y4.f_2) this.target).d);
    }

    @Override
    public final Object execute() {
        Object obj = this.target;
        switch (mode) {
            case 8:
                E3.k_2 store = (E3.k_2) obj;
                store.getClass();
                int droppedReason = A3.a_2.e;
                o5.n_2 mapper = new o5.n_2(1);
                HashMap hashMap = new HashMap();
                SQLiteDatabase droppedDatabase = store.a();
                droppedDatabase.beginTransaction();
                try {
                    // Mode 8 reads every row of log_event_dropped inside one transaction, handing
                    // the cursor to store.r with a row callback built from store, an empty map and
                    // a mapper; the result of store.r is returned as the metrics object.
                    A3.a_2 metrics = (A3.a_2) store.r(droppedDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new C3.b_2(3, store, hashMap, mapper));
                    // setTransactionSuccessful runs before the return; endTransaction in finally
                    // then commits, while an exception thrown earlier skips it and the transaction
                    // rolls back.
                    droppedDatabase.setTransactionSuccessful();
                    return metrics;
                } finally {
                    droppedDatabase.endTransaction();
                }
            case 9:
                E3.k_2 eventStore = (E3.k_2) obj;
                // Example: if eventStore.c.a() gives 10,000 and eventStore.f.d is 3,000, the
                // cutoff is 7,000 and rows with timestamp_ms below 7,000 are counted and then
                // deleted.
                long cutoff = eventStore.c.a() - eventStore.f.d;
                SQLiteDatabase eventsDatabase = eventStore.a();
                eventsDatabase.beginTransaction();
                try {
                    String[] selectionArgs = new String[]{String.valueOf(cutoff)};
                    // The per-transport counts are read before the delete, because afterwards no
                    // row would match; both run in one transaction, so the counts describe the
                    // rows removed.
                    eventStore.r(eventsDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs), new SearchSongFragment(eventStore, 12));
                    // The delete reuses selectionArgs, so it removes the same timestamp range that
                    // was counted, and its row count is the value returned.
                    int delete = eventsDatabase.delete("events", "timestamp_ms < ?", selectionArgs);
                    eventsDatabase.setTransactionSuccessful();
                    return delete;
                } finally {
                    eventsDatabase.endTransaction();
                }
            case 10:
                E3.k_2 metricsStore = (E3.k_2) ((D3.k_2) obj).i;
                SQLiteDatabase metricsDatabase = metricsStore.a();
                metricsDatabase.beginTransaction();
                try {
                    // Clearing log_event_dropped and stamping last_metrics_upload_ms share one
                    // transaction, so both apply or neither does.
                    metricsDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.c.a()).execute();
                    metricsDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    metricsDatabase.endTransaction();
                }
            default:
                D3.m_2 initializer = (D3.m_2) obj;
                // The default mode calls initializer.c.a with 1 and false for each item in the
                // iterable that the store's k returns.
                Iterator<x3.i_2> it = ((Iterable<x3.i_2>) ((E3.k_2) initializer.b).k(new A0.r_2(6))).iterator();
                while (it.hasNext()) {
                    initializer.c.a(it.next(), 1, false);
                }
                return null;
        }
    }

    @Override
    public void invoke(Object obj) {
        // invoke receives a listener; modes 17 to 21 pass the stored target to one listener
        // method, and modes 25, 26 and the default write the target's values into the listener's
        // fields.
        switch (mode) {
            case 17:
                ((A0.L_2) obj).onMediaMetadataChanged((A0.E_2) target);
                return;
            case 18:
                ((A0.L_2) obj).onAudioAttributesChanged((A0.g_2) target);
                return;
            case 19:
                ((A0.L_2) obj).onCues((C0.c_2) target);
                return;
            case 20:
                ((A0.L_2) obj).onMediaMetadataChanged(((H0.x_2) target).b.N);
                return;
            case 21:
                ((A0.L_2) obj).onMetadata((Metadata) target);
                return;
            case 25:
                ((I0.k_2) ((I0.b_2) obj)).n = (A0.H_2) target;
                return;
            case 26:
                I0.k_2 metricsListener = (I0.k_2) ((I0.b_2) obj);
                int previousCount = metricsListener.x;
                H0.f_2 counters = (H0.f_2) target;
                // Mode 26 adds the target's counters to running totals: with x at 3 and g at 2, x
                // becomes 5, and y grows by e the same way.
                metricsListener.x = previousCount + counters.g;
                metricsListener.y += counters.e;
                return;
            default:
                I0.k_2 analyticsListener = (I0.k_2) ((I0.b_2) obj);
                analyticsListener.getClass();
                // Reached with mode 27 from the five-argument constructor, where target is the
                // loadData argument.
                analyticsListener.v = ((R0.p_2) target).a;
                return;
        }
    }

    @Override
    public final void onCancel() {
        Object obj = this.target;
        switch (mode) {
            // Mode 0 goes back to MainActivity and finishes the dialog activity so it does not
            // stay in the back stack.
            case 0:
                DialogActivity dialogActivity = (DialogActivity) obj;
                Intent intent = new Intent(dialogActivity, MainActivity.class);
                // An existing MainActivity is
                // brought forward and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dialogActivity.startActivity(intent);
                dialogActivity.finish();
                return;
            default:
                ((ForgotPasswordActivity) ((A0.f_2) obj).c).inputEmail.setText("");
                return;
        }
    }

    /**
     * This constructor ignores eventSource and behaves like the two-argument one.
     */
    public SearchSongFragment(I0.a_2 eventSource, Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    public SearchSongFragment(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }
}
