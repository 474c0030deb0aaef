/*
 * onSongClick forwards the position to the fragment's ApiHelper, which exists only after
 * onCreateView; onReset does nothing.
 */
package online;

import callback.ItemActionListener;

/** A tap on a song of the matching songs passes the ad gate, then plays the list from it. */
public final class PostClickListener implements ItemActionListener {

    public final PostsFragment fragment;

    public PostClickListener(PostsFragment fragment) {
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
