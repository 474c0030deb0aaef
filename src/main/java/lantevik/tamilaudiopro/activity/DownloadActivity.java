/*
 * Lists the downloaded songs for playback. It asks for the audio-read permission if that is
 * needed, then starts MediaLoadTask mode 0, which is handed the list, empty view, progress bar and
 * adapter held in public fields. The same callback class handles both the permission answer and
 * the ApiHelper's play flow, each with its own instance.
 */
package lantevik.tamilaudiopro.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.FilterableAdapter;
import app.ui.DownloadPermissionCallback;
import app.ui.MediaLoadTask;
import helper.ApiHelper;
import helper.DBHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;

/**
 * The downloaded songs: the records whose files are in the temp folder (MediaLoadTask mode 0). A
 * tap plays the list from that song through the ApiHelper's gate and DownloadPermissionCallback,
 * which also takes the answer to the audio permission asked on opening.
 */
public class DownloadActivity extends NSoftsPlayerActivity {

    public final ArrayList<MediaItem2> songList = new ArrayList<>();
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DBHelper dbHelper;
    public FilterableAdapter adapter;
    public String pageTitle;
    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires.
     */
    public final ActivityResultLauncher audioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DownloadPermissionCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed in frameLayout_base with the bottom navigation hidden, unlike the playlist
        // screens, which use container.
        getLayoutInflater().inflate(R.layout.fragment_list, findViewById(R.id.frameLayout_base));
        bottomNavLayout.setVisibility(View.GONE);
        pageTitle = getString(R.string.lbl_downloads);
        mToolbar.setTitle(pageTitle);
        i(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the apiHelper field this class inherits.
        apiHelper = new ApiHelper(this, new DownloadPermissionCallback(this));
        dbHelper = new DBHelper(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        emptyLayout = findViewById(R.id.container_empty);
        progressBar = findViewById(R.id.progress_bar);

        // Android 13 (API 33) split up media access, so audio needs READ_MEDIA_AUDIO there and
        // READ_EXTERNAL_STORAGE below it.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            audioPermissionLauncher.launch(permission);
        }
        // The load starts at once, whether or not the permission request is still open.
        new MediaLoadTask(this, 0).execute("");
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
