/*
 * Shows one local playlist of device songs on the inherited song list, and lets the user add
 * songs, play them all or delete the playlist. It reuses OfflineSongByActivity's list, database
 * helper and load path, but overrides load to use MediaLoadTask mode 1 and the tap handler to use
 * mode 3. The picker dialog works on the full device song list in AppConfig.offlineSongs, writes
 * the checked songs to the playlist and then reloads.
 */
package lantevik.tamilaudiopro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.SelectionAdapter;
import app.ui.MediaLoadTask;
import app.ui.NoOpDialogListener;
import app.ui.PlaylistClearListener;
import app.ui.SearchSongFragment;
import config.AppConfig;
import helper.ApiHelper;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import offline.OfflineTab;

/**
 * A local playlist of device songs (intent extra "item"): its songs from MediaLoadTask mode 1, a
 * tap plays one (SearchSongFragment mode 3), the menu adds songs through the song picker, plays
 * all (PlaylistClearListener mode 0) or deletes the playlist (any other mode).
 */
public class OfflinePlaylistBySongActivity extends OfflineSongByActivity {

    public PostedEvent playlistItem;
    public String pageTag;
    public SelectionAdapter selectionAdapter;
    public Dialog pickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate because it ends by calling load(), which this class
        // overrides. The load therefore starts while this onCreate is still running.
        playlistItem = (PostedEvent) getIntent().getSerializableExtra("item");
        // The page tag comes from the playlist name: a playlist named "Road" gets "offplayRoad".
        pageTag = "offplay" + playlistItem.name;
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(playlistItem.name);
        progressBar.setVisibility(View.GONE);
        // Replaces the mode 4 tap handler that super.onCreate built, so taps here go to mode 3.
        clickHelper = new ApiHelper(this, new SearchSongFragment(this, 3));
    }

    @Override
    public void load() {
        new MediaLoadTask(this, 1).execute(null);
    }

    /** Shows the songs, or the empty message while the playlist has none. */
    public void updateEmptyView() {
        OfflineTab.showEmpty(recyclerView, emptyLayout, songList.isEmpty(), R.string.no_songs, R.string.add_songs_hint);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offline_playlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add_songs) {
            showSongPicker();
        } else if (id == R.id.menu_play_all) {
            // An empty playlist opens no dialog, since there is nothing to play.
            if (!songList.isEmpty()) {
                new AlertDialog.Builder(this).setTitle(playlistItem.name).setMessage(R.string.play_all_message)
                        .setPositiveButton(android.R.string.ok, new PlaylistClearListener(this, 0))
                        .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(0)).show();
            }
        } else if (id == R.id.menu_delete_playlist) {
            // Deleting asks for confirmation whether or not the playlist has songs.
            new AlertDialog.Builder(this).setTitle(playlistItem.name).setMessage(R.string.delete_playlist_message)
                    .setPositiveButton(android.R.string.ok, new PlaylistClearListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(0)).show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Lists the device songs with a check box each; the button adds the checked ones. */
    public void showSongPicker() {
        // A fresh dialog and adapter are built on each open, so the add button reads only the
        // checks made in this dialog.
        pickerDialog = new Dialog(this);
        pickerDialog.setContentView(R.layout.dialog_select_songs);
        RecyclerView songs = pickerDialog.findViewById(R.id.rv_select_songs);
        songs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        selectionAdapter = new SelectionAdapter(this, AppConfig.offlineSongs);
        songs.setAdapter(selectionAdapter);
        // Sets the button's count label before the dialog shows.
        onSelectionChanged(0);
        pickerDialog.findViewById(R.id.btn_add_songs).setOnClickListener(v -> {
            // Songs are added in the order of the device list, not the order in which they were
            // checked.
            for (MediaItem2 song : AppConfig.offlineSongs) {
                if (selectionAdapter.selectedIds.contains(song.id)) {
                    dbHelper.addToPlaylist(playlistItem.id, song);
                }
            }
            pickerDialog.dismiss();
            // Reloading brings the newly added songs into the list.
            load();
        });
        pickerDialog.show();
    }

    /** The picker's button counts the checked songs. */
    public void onSelectionChanged(int position) {
        ((TextView) pickerDialog.findViewById(R.id.btn_add_songs)).setText(getString(R.string.add_songs_count, selectionAdapter.selectedCount));
    }
}
