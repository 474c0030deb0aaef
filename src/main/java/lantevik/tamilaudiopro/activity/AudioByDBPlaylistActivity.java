/*
 * Opens a saved online playlist, passed in as a serialized PostedEvent, and reads its songs once
 * from DBHelper into the shared album list adapter. Playback goes through an ApiHelper wired to
 * AudioByDBPlaylistListener. When the list is empty, two buttons of the empty view are reused as
 * links to downloads and to offline music.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AlbumListAdapter;
import app.ui.AudioByDBPlaylistClickListener;
import app.ui.AudioByDBPlaylistListener;
import callback.ItemActionListener;
import helper.ApiHelper;
import helper.DBHelper;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import offline.OfflineTab;

/**
 * A local playlist of server songs (intent extra "item"): a tap plays from it through
 * AudioByDBPlaylistListener; with no songs the empty view offers downloads and offline music
 * (AudioByDBPlaylistClickListener).
 */
public class AudioByDBPlaylistActivity extends NSoftsPlayerActivity implements ItemActionListener {

    public AlbumListAdapter adapter;
    public String playlistId;
    public ArrayList<MediaItem2> playlistItems;
    public ApiHelper playHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.fragment_list, (FrameLayout) findViewById(R.id.container));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The extra must be a PostedEvent; without it the next line throws.
        PostedEvent playlist = (PostedEvent) getIntent().getSerializableExtra("item");
        playlistId = playlist.id;
        mToolbar.setTitle(playlist.name);
        i(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The songs are read synchronously below, so the loading spinner is hidden at once.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        playHelper = new ApiHelper(this, new AudioByDBPlaylistListener(this));
        // Only playlists of the online kind answer here; an offline playlist id gives an empty
        // list and so the empty view.
        playlistItems = new DBHelper(this).loadPlaylistSongs(Boolean.TRUE, playlistId);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AlbumListAdapter(this, playlistItems, this, "playlist");
        recyclerView.setAdapter(adapter);
        // A non-null result is the empty view; its retry and watch buttons are made visible and
        // given the two navigation actions, 0 for downloads and 1 for offline music.
        View noData = OfflineTab.showEmpty(recyclerView, findViewById(R.id.container_empty), playlistItems.isEmpty(),
                R.string.no_songs, R.string.err_no_songs_found);
        if (noData != null) {
            View downloads = noData.findViewById(R.id.tv_retry), offline = noData.findViewById(R.id.tv_watch);
            downloads.setVisibility(View.VISIBLE);
            downloads.setOnClickListener(new AudioByDBPlaylistClickListener(this, 0));
            offline.setVisibility(View.VISIBLE);
            offline.setOnClickListener(new AudioByDBPlaylistClickListener(this, 1));
        }
    }

    /** A tap on a song plays the playlist from it. */
    @Override
    public void onSongClick(int position) {
        playHelper.handleItemClick(position, "");
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen and consumes the event instead of passing it on to the
            // superclass.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
