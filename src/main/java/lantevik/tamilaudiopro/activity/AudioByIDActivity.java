/*
 * Builds a multipart API request for one page of songs, picking the action and the argument slot
 * for the id from the intent's type. The request runs in a RatingRequestTask, and
 * ReportResultCallback mode 1 gets the result. Songs live in playlistItems, which the adapter and
 * the player listener read. page and the loading flags are public, and the scroll listener and the
 * callback are both handed this activity. updateEmptyState picks between the list and the error
 * view from whether playlistItems is empty.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AlbumListAdapter;
import app.ui.AudioByIDClickListener;
import app.ui.AudioByIDListener;
import app.ui.DelayedStateTask;
import callback.ItemActionListener;
import callback.ReportResultCallback;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import okhttp3.MultipartBody;
import task.RatingRequestTask;

/**
 * The songs of an album, an artist, a playlist or a category (the intent's type, id and name),
 * a page at a time inside the player shell, with play all and add to queue.
 */
public class AudioByIDActivity extends NSoftsPlayerActivity implements ItemActionListener {

    public ApiHelper playHelper;
    public AlbumListAdapter adapter;
    /**
     * Final, so anything holding this list keeps seeing the same object.
     */
    public final ArrayList<MediaItem2> playlistItems = new ArrayList<>();
    public String type, id, name, playlistId, errorMessage = "";
    /**
     * Starts at the first page; loadAudio sends whatever value page holds at call time.
     */
    public int page = 1;
    public boolean pendingAdd = true;
    public Boolean isLoading = false, isLastPage = false, isRefreshing = false;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_audio_by_id, findViewById(R.id.container));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        headerLayout.setVisibility(View.GONE);

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // The queue this screen fills is told apart from other pages' by what it lists.
        playlistId = type + id;
        playHelper = new ApiHelper(this, new AudioByIDListener(this));

        mToolbar.setTitle(name);
        i(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.pb_audio);
        errorLayout = findViewById(R.id.error_layout);
        recyclerView = findViewById(R.id.rv_audio);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, 1));
        // Play all and add to queue are modes 0 and 1 of the same click listener; the error view's
        // buttons use modes 2 to 4.
        findViewById(R.id.btn_play_all).setOnClickListener(new AudioByIDClickListener(this, 0));
        findViewById(R.id.btn_add_queue).setOnClickListener(new AudioByIDClickListener(this, 1));
        // The first page is asked for as soon as the views exist.
        loadAudio();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen but, unlike the other screens, still passes the event to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks for the current page of the songs the type names; offline it shows the error. */
    public void loadAudio() {
        if (playHelper.isNetworkAvailable()) {
            MultipartBody request;
            // type is compared with string resources, so the intent must carry the same localized
            // text; a type that matches none of them is treated as a category.
            if (type.equals(getString(R.string.menu_album))) {
                request = playHelper.getApiRequest("song_album_id", page, id, "", "", "", "", "", "", "", "", "", "", "", null);
            } else if (type.equals(getString(R.string.menu_artist))) {
                request = playHelper.getApiRequest("song_artist_id", page, id, "", "", "", "", "", "", "", "", "", "", "", null);
            } else if (type.equals(getString(R.string.playlist)) || type.equals(getString(R.string.menu_playlist))) {
                // Two different resources both map to the playlist action.
                request = playHelper.getApiRequest("song_playlist_id", page, id, "", "", "", "", "", "", "", "", "", "", "", null);
            } else {
                // For a category the id goes in the fourth argument and the third stays empty,
                // unlike the other three actions.
                request = playHelper.getApiRequest("song_cat_id", page, "", id, "", "", "", "", "", "", "", "", "", "", null);
            }
            // Results reach this activity through ReportResultCallback mode 1.
            new RatingRequestTask(new ReportResultCallback(this, 1), request).execute(null);
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            // If songs are already listed, the list stays visible and the offline message is not
            // shown; on a first load it appears in the error view.
            updateEmptyState();
        }
    }

    /** Shows the songs, or the error view with errorMessage when there are none. */
    public void updateEmptyState() {
        boolean empty = playlistItems.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        errorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
        // Cleared on every call, so repeated calls don't stack error views and a filled list
        // leaves none behind.
        errorLayout.removeAllViews();
        if (empty) {
            // Inflated with attachToRoot false and added below, so its layout params come from
            // errorLayout.
            View view = LayoutInflater.from(this).inflate(R.layout.part_no_data, errorLayout, false);
            ((TextView) view.findViewById(R.id.tv_no_data_message)).setText(errorMessage);
            view.findViewById(R.id.errorBtn).setOnClickListener(new AudioByIDClickListener(this, 2));
            view.findViewById(R.id.this_refresh).setOnClickListener(new AudioByIDClickListener(this, 3));
            view.findViewById(R.id.view_add).setOnClickListener(new AudioByIDClickListener(this, 4));
            errorLayout.addView(view);
        }
    }

    /** A tapped song passes the ad gate, then AudioByIDListener plays it. */
    @Override
    public void onSongClick(int position) {
        playHelper.handleItemClick(position, "");
    }

    @Override
    public void onReset() {
    }
}
