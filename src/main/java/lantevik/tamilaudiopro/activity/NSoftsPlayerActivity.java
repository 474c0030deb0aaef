/*
 * Holds the layout, views and player controls shared by the screens that extend it. onCreate finds
 * every shell view and wires the play toggle, panel clicks and the queue, favourite and menu
 * buttons; subclasses then inflate their own content into the shell. While resumed, the screen
 * listens on the event bus and redraws the panel from the static queue in AppConfig and the static
 * player in PlayerService. The play toggle and refreshPanel share isPlaying, so matching the
 * toggle to the player never sends a command back.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.JsonWriterBuffer;
import app.ui.PlayerCallback;
import app.ui.PlayerMenuClickListener;
import app.ui.PlayerPagerAdapter;
import app.ui.PlayerPanelClickListener;
import config.AppConfig;
import helper.ApiHelper;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import prefs.AppSettings;
import task.ImageUploadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shell most screens extend: a drawer, a toolbar, a header, the screen's own content
 * (frameLayout_base, with container inside it), a banner container, a bottom navigation and the
 * sliding player panel with its pager, its buttons and its menu.
 */
public class NSoftsPlayerActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public LinearLayout toolbarLayout, headerLayout, adViewLayout, bottomNavLayout;
    public Toolbar mToolbar;
    public ApiHelper apiHelper;
    public AppSettings settings;
    public SlidingUpPanelLayout slidingPanel;
    public ToggleButton playPauseToggle;
    public ViewPager viewPager;
    public Button queueButton, menuButton;
    public View timerView;
    public ImageView favouriteView;
    /**
     * The last known playing state, which refreshPanel updates before it sets the toggle.
     */
    public Boolean isPlaying = false;
    private PlayerPagerAdapter pagerAdapter;
    /**
     * Registered in a field initializer so it runs before the activity starts, as the result API
     * requires. PlayerCallback receives the outcome of the permission request.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PlayerCallback(this));

    @Override
    public int j() {
        return R.layout.activity_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiHelper = new ApiHelper(this);
        settings = new AppSettings(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarLayout = findViewById(R.id.ll_toolbar);
        headerLayout = findViewById(R.id.ll_header);
        adViewLayout = findViewById(R.id.ll_adView);
        bottomNavLayout = findViewById(R.id.ll_bottom_nav);
        mToolbar = findViewById(R.id.toolbar_main);

        slidingPanel = findViewById(R.id.sliding_layout);
        playPauseToggle = findViewById(R.id.tb_play_pause);
        viewPager = findViewById(R.id.viewPager_song);
        queueButton = findViewById(R.id.btn_player_queue);
        menuButton = findViewById(R.id.btn_player_menu);
        timerView = findViewById(R.id.tv_player_timer);
        favouriteView = findViewById(R.id.iv_player_fav);

        pagerAdapter = new PlayerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        playPauseToggle.setOnCheckedChangeListener((button, play) -> {
            // refreshPanel sets isPlaying first and then checks the toggle to match, so that call
            // returns here; only a user tap differs from isPlaying.
            if (play == isPlaying) {
                return;
            }
            if (!play) {
                PlayerService.pausePlayer();
            } else if (PlayerService.getInstance() == null) {
                startService(new Intent(this, PlayerService.class).setAction("action.ACTION_PLAY"));
            } else {
                PlayerService.handleNewSong(false);
            }
        });
        findViewById(R.id.iv_play_pause).setOnClickListener(new PlayerPanelClickListener(this, 0));
        queueButton.setOnClickListener(view -> startActivity(new Intent(this, QueueActivity.class)));
        favouriteView.setOnClickListener(view -> toggleFavourite());
        findViewById(R.id.ll_min_header).setOnClickListener(new PlayerPanelClickListener(this, 1));
        menuButton.setOnClickListener(view -> openPlayerMenu());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events arrive only while the screen is in front, and refreshPanel catches up on anything
        // posted while it was paused.
        EventBus.getDefault().register(this);
        refreshPanel();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /** The panel follows the player and the queue through the events the player service posts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostedEvent(PostedEvent event) {
        refreshPanel();
    }

    /** Shows the queue with its current song, its title and whether it plays. */
    public void refreshPanel() {
        isPlaying = PlayerService.exoPlayer != null && PlayerService.exoPlayer.isPlaying();
        // The pager learns of queue changes before it is moved to the current index.
        pagerAdapter.notifyDataSetChanged();
        // An empty queue, or an index past its end, leaves the pager item, title and heart as they
        // were, while the timer and toggle still update.
        if (AppConfig.currentIndex < AppConfig.mediaItems.size()) {
            MediaItem2 song = AppConfig.mediaItems.get(AppConfig.currentIndex);
            viewPager.setCurrentItem(AppConfig.currentIndex);
            ((TextView) findViewById(R.id.tv_player_title)).setText(song.title);
            updateFavourite(song.isFavourite);
        }
        updateTimer(settings.getSleepTime());
        // Done last, after isPlaying is set, so the toggle listener ignores the change.
        playPauseToggle.setChecked(isPlaying);
    }

    /** The player menu: its rows are PlayerMenuClickListener's actions 0 to 6, in order. */
    public void openPlayerMenu() {
        BottomSheetDialog menuDialog = new BottomSheetDialog(this, 0);
        menuDialog.setContentView(R.layout.dialog_player_menu);
        int[] rows = {R.id.ll_menu_timer, R.id.ll_menu_drive, R.id.ll_menu_equalizer, R.id.ll_menu_report,
                R.id.ll_menu_youtube, R.id.ll_menu_share, R.id.ll_menu_comment};
        for (int action = 0; action < rows.length; action++) {
            // A row's index is its action number: the timer row is 0, the equalizer row 2, the
            // comment row 6.
            menuDialog.findViewById(rows[action]).setOnClickListener(new PlayerMenuClickListener(this, menuDialog, action));
        }
        menuDialog.show();
    }

    /** Marks or unmarks the song the pager shows as a favourite of the signed-in user; JsonWriterBuffer takes the answer. */
    public void toggleFavourite() {
        if (!settings.isLogged()) {
            apiHelper.openLogin();
        } else if (isSongAvailable()) {
            int position = viewPager.getCurrentItem();
            // The song id fills the first string slot and the user id the fifth. The pager
            // position goes to JsonWriterBuffer with 0.
            new ImageUploadTask(new JsonWriterBuffer(this, position, 0), apiHelper.getApiRequest("post_favourite", 0,
                    AppConfig.mediaItems.get(position).id, "", "", "", settings.getUserId(), "", "", "", "", "", "", "", null), 1).execute(null);
        }
    }

    /** A song is available when the queue holds the one the pager shows. */
    public boolean isSongAvailable() {
        // With three songs, pager item 3 is not available, and an empty queue makes every position
        // unavailable.
        return viewPager.getCurrentItem() < AppConfig.mediaItems.size();
    }

    public void updateFavourite(Boolean favourite) {
        // A null flag counts as not a favourite and shows the border icon.
        favouriteView.setImageResource(Boolean.TRUE.equals(favourite) ? R.drawable.ic_fav : R.drawable.ic_fav_border);
    }

    /** Shows the sleep timer's line in the panel while a timer runs until alarmTime. */
    public void updateTimer(long alarmTime) {
        // The sleep time is an end time in epoch milliseconds, so 0 or any past time hides the
        // line.
        timerView.setVisibility(alarmTime > System.currentTimeMillis() ? View.VISIBLE : View.GONE);
    }
}
