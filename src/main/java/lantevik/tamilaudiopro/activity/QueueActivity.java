/*
 * Shows the shared play queue, AppConfig.mediaItems, as a vertical list inside the base player
 * screen's frame. The adapter gets this activity as its PlayClickListener, so a tapped row comes
 * back to playFrom. playFrom writes the shared index and then sends the play action to
 * PlayerService.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.FilterableAdapter;
import app.ui.BackPressCallback;
import app.ui.ScreenClickListener;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import listeners.PlayClickListener;

/** The play queue: a tap plays that song; back and the toolbar's arrow close it (BackPressCallback 2, ScreenClickListener 5). */
public class QueueActivity extends NSoftsPlayerActivity implements PlayClickListener {

    public RecyclerView recyclerView;
    public FilterableAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout is inflated into frameLayout_base, which must already exist once
        // super.onCreate returns. The recycler view found below lives in this inflated layout.
        getLayoutInflater().inflate(R.layout.fragment_list, findViewById(R.id.frameLayout_base));
        // bottomNavLayout and mToolbar are inherited from NSoftsPlayerActivity. Only the bottom
        // navigation is hidden here.
        bottomNavLayout.setVisibility(View.GONE);
        mToolbar.setTitle(getString(R.string.queue));
        i(mToolbar);
        mToolbar.setNavigationOnClickListener(new ScreenClickListener(this, 5));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The same AppConfig.mediaItems reference is passed, with this activity as the play
        // listener and "queue" as the last argument.
        adapter = new FilterableAdapter(this, AppConfig.mediaItems, this, "queue");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void playFrom(int position) {
        // The shared index is written before the start request goes out, because the play action
        // carries no position of its own.
        AppConfig.currentIndex = position;
        startService(new Intent(this, PlayerService.class).setAction("action.ACTION_PLAY"));
    }

    /**
     * Delegates to handleBackPressed, so a change to how this screen closes belongs there.
     */
    public void onButtonClick() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        finish();
    }
}
