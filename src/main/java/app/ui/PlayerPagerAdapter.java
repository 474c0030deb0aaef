/*
 * Supplies the player screen's ViewPager pages, one for each item in the shared
 * AppConfig.mediaItems queue. AppConfig.playingScreen picks each page's layout. The artwork is
 * loaded with Picasso from imageUrl, as a plain path when isOnline is TRUE or as a parsed Uri
 * otherwise. A 100 by 100 center-cropped copy is loaded into the page background. The adapter
 * records the playlist id that was queued when the latest page was built, and it tags each page
 * with its position.
 */
package app.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageHelperView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity;

public final class PlayerPagerAdapter extends PagerAdapter {

    public final NSoftsPlayerActivity activity;
    public final LayoutInflater inflater;

    /**
     * Overwritten with AppConfig.playlistId each time a page is built, so it holds the id that was
     * queued when the most recent page was made. It starts empty.
     */
    public String playlistId = "";

    public PlayerPagerAdapter(NSoftsPlayerActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The count is read live from the shared queue, so changing mediaItems without
        // notifyDataSetChanged leaves the pager out of step.
        return AppConfig.mediaItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View imageLayout;
        // Only playingScreen 1 turns this off, which skips the blurred background load.
        boolean show = true;
        switch (AppConfig.playingScreen) {
            case 1: {
                imageLayout = inflater.inflate(R.layout.player_page_style_1, container, false);
                show = false;
                break;
            }
            case 2: {
                imageLayout = inflater.inflate(R.layout.player_page_style_4, container, false);
                break;
            }
            case 5: {
                imageLayout = inflater.inflate(R.layout.player_page_style_2, container, false);
                break;
            }
            case 6: {
                imageLayout = inflater.inflate(R.layout.player_page_style_3, container, false);
                break;
            }
            case 0:
            // Layout 0, and any unknown playingScreen, use the same default page layout.
            default: {
                imageLayout = inflater.inflate(R.layout.player_page_style_5, container, false);
                break;
            }
        }

        // item_avatar, bt_play_pause and pb_loading are used on every path, so every page layout
        // must contain them. rl_bg is used only when show is true.
        ImageHelperView imageHelperView = imageLayout.findViewById(R.id.item_avatar);
        ImageView ivPlayPause = imageLayout.findViewById(R.id.bt_play_pause);
        ProgressBar pbLoading = imageLayout.findViewById(R.id.pb_loading);
        RelativeLayout rlBg = imageLayout.findViewById(R.id.rl_bg);

        playlistId = AppConfig.playlistId;

        // Only the page for the current item hides its play/pause button; every other page keeps
        // it visible.
        if (AppConfig.currentIndex == position) {
            ivPlayPause.setVisibility(View.GONE);
        }

        // Online items pass the spinner to MenuController for the main image. Offline items hide
        // the spinner straight away, since their load is given no callback.
        if (Boolean.TRUE.equals(AppConfig.isOnline)) {
            Picasso.get()
                    .load(AppConfig.mediaItems.get(position).imageUrl)
                    .placeholder(Boolean.TRUE.equals(activity.isPlaying) ? R.drawable.player_placeholder_playing : R.drawable.player_placeholder_paused)
                    .into(imageHelperView, new MenuController(pbLoading, 0));

            if (show) {
                // This second request for the same URL is center-cropped to 100 by 100 pixels
                // before it reaches BackgroundTarget.
                Picasso.get().load(AppConfig.mediaItems.get(position).imageUrl).centerCrop().resize(100, 100).into(new BackgroundTarget(rlBg));
            }

        } else {
            // Offline, imageUrl is parsed with Uri.parse before loading, and its background goes
            // to UriBackgroundTarget instead.
            Picasso.get()
                    .load(Uri.parse(AppConfig.mediaItems.get(position).imageUrl))
                    .placeholder(Boolean.TRUE.equals(activity.isPlaying) ? R.drawable.player_placeholder_playing : R.drawable.player_placeholder_paused)
                    .into(imageHelperView);

            if (show) {
                Picasso.get().load(Uri.parse(AppConfig.mediaItems.get(position).imageUrl)).centerCrop().resize(100, 100).into(new UriBackgroundTarget(rlBg));
            }
            pbLoading.setVisibility(View.GONE);
        }

        ivPlayPause.setOnClickListener(new PlayerItemClickListener(0, this, ivPlayPause));

        // The tag is "myview" plus the position, so the fourth item's page is tagged myview3 and
        // can be found with findViewWithTag.
        imageLayout.setTag("myview" + position);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the View that instantiateItem returned, so the cast holds and isViewFromObject
        // can compare with equals.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

}
