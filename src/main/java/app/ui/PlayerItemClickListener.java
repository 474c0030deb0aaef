/*
 * Starts playback from a player page. The activity comes through the PlayerPagerAdapter, and the
 * pager's current position becomes the shared queue index before PlayerService is started.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

/** The play button of a player page: mode 0 plays the song of the page the pager shows. */
public final class PlayerItemClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerPagerAdapter adapter;
    public final ImageView button;

    public PlayerItemClickListener(int mode, PlayerPagerAdapter adapter, ImageView button) {
        this.mode = mode;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        NSoftsPlayerActivity activity = adapter.activity;
        // The shared index is written before the service gets the play action; for example,
        // showing page 4 sets AppConfig.currentIndex to 4.
        AppConfig.currentIndex = activity.viewPager.getCurrentItem();
        // The tapped button hides as soon as play is requested.
        button.setVisibility(View.GONE);
        activity.startService(new Intent(activity, PlayerService.class).setAction("action.ACTION_PLAY"));
    }
}
