/*
 * Forwards a song tap to the fragment's ApiHelper gate with an empty type and ignores reset; the
 * fragment's apiHelper must be set before taps arrive.
 */
package fragments;

import callback.ItemActionListener;

/** A tap on a song of the favourite songs passes the ad gate, then plays the list from it. */
public final class SongListClickListener implements ItemActionListener {

    public final SongListFragment fragment;

    public SongListClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongClick(int position) {
        fragment.apiHelper.handleItemClick(position, "");
    }

    @Override
    public void onReset() {
    }
}
