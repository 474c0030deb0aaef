/*
 * Carries out the button actions of AudioByIDActivity, chosen by the action code given at
 * construction. Action 0 replaces the shared AppConfig queue with the activity's playlist and
 * starts from its first item. Action 1 appends that playlist to the queue, at most once per
 * pendingAdd. Action 2 resets paging and calls loadAudio, 3 opens DownloadActivity, and any other
 * value opens OfflineMusicActivity. Actions 0 and 1 share the activity's pendingAdd flag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import config.AppConfig;
import items.PostedEvent;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.R;
import org.greenrobot.eventbus.EventBus;

/** AudioByIDActivity's buttons, one action each. */
public final class AudioByIDClickListener implements View.OnClickListener{

    public final AudioByIDActivity activity;
    public final int action;

    public AudioByIDClickListener(AudioByIDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // pendingAdd is cleared first, on both branches, so a later action 1 shows the
                // already-queued toast instead of appending the same items again.
                activity.pendingAdd = false;
                if (AppConfig.playlistId.equals(activity.playlistId)) {
                    Toast.makeText(activity, activity.getString(R.string.already_queued), Toast.LENGTH_SHORT).show();
                } else {
                    AppConfig.isOnline = true;
                    if (!AppConfig.mediaItems.isEmpty()) {
                        AppConfig.mediaItems.clear();
                    }
                    AppConfig.addToPlaylist(activity.playlistItems);
                    AppConfig.playlistId = activity.playlistId;
                    AppConfig.playlistActive = true;
                    // The queue is rebuilt and the index reset to the first item before
                    // handleItemClick(0, "") is called, so playback begins at item 0 of the new
                    // queue.
                    AppConfig.currentIndex = 0;
                    Toast.makeText(activity, "Add to play all", Toast.LENGTH_SHORT).show();
                    activity.playHelper.handleItemClick(0, "");
                }
                break;
            case 1:
                // pendingAdd permits a single append. It is cleared before adding, so repeated
                // taps take the else branch.
                if (activity.pendingAdd) {
                    activity.pendingAdd = false;
                    AppConfig.addToPlaylist(activity.playlistItems);
                    // A sticky post keeps the event available to subscribers that register after
                    // it is sent.
                    EventBus.getDefault().postSticky(new PostedEvent("", "", null));
                    Toast.makeText(activity, activity.getString(R.string.added_to_queue), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.already_queued), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // isLastPage is set to false before loadAudio, so paging is no longer marked as
                // finished when the reload runs.
                activity.isLastPage = false;
                activity.loadAudio();
                break;
            case 3:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, OfflineMusicActivity.class));
                break;
        }

    }
}
