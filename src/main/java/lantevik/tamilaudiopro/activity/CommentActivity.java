/*
 * Takes a song from the shared player queue by the position given in the intent. It then asks the
 * API for that song's comments a page at a time, through RatingRequestTask and
 * ReportResultCallback mode 2, into a list that CommentAdapter shows. Paging state sits in public
 * fields beside the DelayedStateTask scroll listener in mode 2. The rating button opens a dialog
 * whose submit goes to TaskClickListener.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.CommentAdapter;
import app.dialog.RatingDialogHolder;
import app.ui.DelayedStateTask;
import app.ui.TaskClickListener;
import callback.ReportResultCallback;
import config.AppConfig;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import task.RatingRequestTask;

/**
 * The comments that come with the ratings of the song at the queue position it is opened with, a
 * page at a time, and the rating dialog that adds one.
 */
public class CommentActivity extends AppCompatActivity {

    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public int page = 1;
    public MediaItem2 song;
    /**
     * Final and handed to the adapter, so the adapter always refers to this one list object.
     */
    public final ArrayList<Object> comments = new ArrayList<>();
    public CommentAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public int j() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the first queue song is used; the position must exist in
        // AppConfig.mediaItems when the screen opens.
        song = AppConfig.mediaItems.get(getIntent().getIntExtra("current_item", 0));
        ((TextView) findViewById(R.id.tv_comment_song)).setText(song.title);
        progressBar = findViewById(R.id.pb_comment);
        emptyView = findViewById(R.id.tv_comment_empty);
        recyclerView = findViewById(R.id.rv_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(comments);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, 2));
        findViewById(R.id.btn_comment_rate).setOnClickListener(view -> openRating());
        loadComments();
    }

    /** The rating dialog: TaskClickListener type 2 posts its stars and comment for the song. */
    public void openRating() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        RatingDialogHolder holder = new RatingDialogHolder(this, dialog);
        // The submit listener gets the holder, the rating bar, the comment field and the song id,
        // so it has the views rather than their values.
        dialog.findViewById(R.id.btn_rating_submit).setOnClickListener(new TaskClickListener(holder,
                dialog.findViewById(R.id.rb_rating), dialog.findViewById(R.id.et_rating_comment), song.id, 2));
        dialog.findViewById(R.id.btn_rating_close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public void loadComments() {
        // The song id goes in the third argument; page starts at 1, so the first call fetches the
        // first page.
        new RatingRequestTask(new ReportResultCallback(this, 2), new ApiHelper(this).getApiRequest("get_comments", page, song.id,
                "", "", "", "", "", "", "", "", "", "", "", null)).execute(null);
    }
}
