/*
 * Handles button clicks on an offline playlist page, chosen by mode: mode 0 turns the page's songs
 * into the player queue and starts playback from the first song, and any other mode deletes the
 * playlist from the database and closes the page. Mode 0 writes to the shared static state in
 * AppConfig.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import config.AppConfig;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import org.greenrobot.eventbus.EventBus;

public final class PlaylistClearListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OfflinePlaylistBySongActivity activity;

    public PlaylistClearListener(OfflinePlaylistBySongActivity offlinePlaylistBySongActivity, int mode) {
        this.mode = mode;
        this.activity = offlinePlaylistBySongActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The queue is rebuilt from songList unconditionally, so it holds the playlist as
                // it is now, and the block below changes playlistId only when another page owned
                // the queue.
                AppConfig.mediaItems.clear();
                AppConfig.addToPlaylist(offlinePlaylistBySongActivity.songList);
                AppConfig.playlistActive = Boolean.TRUE;
                Toast.makeText(offlinePlaylistBySongActivity, offlinePlaylistBySongActivity.getString(R.string.lbl_clear_files), Toast.LENGTH_SHORT).show();
                // A sticky event stays stored on the default EventBus after posting, so
                // subscribers that register later still receive this empty event.
                EventBus.getDefault().postSticky(new PostedEvent("", "", null));
                AppConfig.isOnline = Boolean.FALSE;
                if (!AppConfig.playlistId.equals(offlinePlaylistBySongActivity.pageTag)) {
                    AppConfig.playlistId = offlinePlaylistBySongActivity.pageTag;
                }
                // currentIndex is reset to 0 before handleItemClick runs, so playback starts at
                // the first song of the rebuilt queue.
                AppConfig.currentIndex = 0;
                offlinePlaylistBySongActivity.clickHelper.handleItemClick(0, "");
                return;
            default:
                // The playlist is removed by its id with Boolean.FALSE as the flag; finish()
                // follows so the page does not stay open on a deleted playlist.
                offlinePlaylistBySongActivity.dbHelper.removePlaylist(Boolean.FALSE, offlinePlaylistBySongActivity.playlistItem.id);
                offlinePlaylistBySongActivity.finish();
                return;
        }
    }
}
