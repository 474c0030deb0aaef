/*
 * Lists a group of device songs inside the player shell. onCreate puts a list layout into the
 * shell's container, reads from the intent which group to show, and finally calls load, which
 * subclasses may override. Loading is handed to MediaLoadTask with this activity, and clickHelper
 * carries the tap handling. The fields are public, so the tasks and handlers that receive this
 * activity can reach the list, views and helpers.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.FilterableAdapter;
import app.ui.MediaLoadTask;
import app.ui.SearchSongFragment;
import helper.ApiHelper;
import helper.DBHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;

/**
 * The songs of a device album or artist, or of a local playlist, as the intent's "type", "id" and
 * "name" say; MediaLoadTask mode 2 loads them and a tap plays them (SearchSongFragment mode 4).
 */
public class OfflineSongByActivity extends NSoftsPlayerActivity {

    /**
     * The MediaStore columns of a song: id, title, artist, duration and album id, in that order.
     */
    public final String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID};
    public ArrayList<MediaItem2> songList = new ArrayList<>();
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FilterableAdapter adapter;
    public DBHelper dbHelper;
    public ApiHelper clickHelper;
    /** tag names this list as the play queue's source; MediaLoadTask sets it. */
    public String type, tag = "", name, itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.fragment_list, (FrameLayout) findViewById(R.id.container));
        // Locked closed, the drawer cannot be swiped open on this screen; the up arrow takes its
        // place.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        type = getIntent().getStringExtra("type");
        itemId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // A missing "name" extra leaves the title null.
        mToolbar.setTitle(name);
        i(mToolbar);
        // Guarded because the action bar may be absent.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        emptyLayout = findViewById(R.id.container_empty);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        dbHelper = new DBHelper(this);
        clickHelper = new ApiHelper(this, new SearchSongFragment(this, 4));
        // Called last so every view and helper above is in place when loading starts.
        load();
    }

    public void load() {
        new MediaLoadTask(this, 2).execute(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
