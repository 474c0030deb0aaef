/*
 * onSongClick forwards the position to SongsFragment's ApiHelper, which exists only after
 * onCreateView; onReset does nothing.
 */
package online;

import callback.ItemActionListener;

/** A tap on a song of the most played songs passes the ad gate, then plays the list from it. */
public final class SongClickListener implements ItemActionListener {

    public final SongsFragment fragment;

    public SongClickListener(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongClick(int position) {
        fragment.helper.handleItemClick(position, "");
    }

    @Override
    public void onReset() {
    }
}
