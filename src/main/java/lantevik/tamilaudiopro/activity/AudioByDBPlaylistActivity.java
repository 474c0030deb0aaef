package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        PostedEvent playlist = (PostedEvent) getIntent().getSerializableExtra("item");
        playlistId = playlist.id;
        mToolbar.setTitle(playlist.name);
        i(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().c0(true);
        }
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        playHelper = new ApiHelper(this, new AudioByDBPlaylistListener(this));
        playlistItems = new DBHelper(this).loadPlaylistSongs(Boolean.TRUE, playlistId);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AlbumListAdapter(this, playlistItems, this, "playlist");
        recyclerView.setAdapter(adapter);
        if (playlistItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            FrameLayout emptyLayout = findViewById(R.id.container_empty);
            View noData = getLayoutInflater().inflate(R.layout.no_data, emptyLayout, false);
            ((TextView) noData.findViewById(R.id.tv_no_data_header)).setText(R.string.no_songs);
            ((TextView) noData.findViewById(R.id.tv_no_data_title)).setText(R.string.err_no_songs_found);
            noData.findViewById(R.id.tv_login).setVisibility(View.GONE);
            noData.findViewById(R.id.tv_retry).setOnClickListener(new AudioByDBPlaylistClickListener(this, 0));
            noData.findViewById(R.id.tv_watch).setOnClickListener(new AudioByDBPlaylistClickListener(this, 1));
            emptyLayout.addView(noData);
        }
    }

    /** A tap on a song plays the playlist from it. */
    @Override
    public void onItemRemove(int position) {
        playHelper.removeItem(position, "");
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
