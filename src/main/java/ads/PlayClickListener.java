/*
 * Turns a tap on the sheet's play button into a song click on the adapter's listener, passing the
 * song's index in the unfiltered list rather than its row position.
 */
package ads;

import android.view.View;

/** The sheet's play button: plays the song from its place in the whole list. */
public final class PlayClickListener implements View.OnClickListener {

    public final AlbumListAdapter adapter;
    public final int position;
    public final int mode;

    public PlayClickListener(AlbumListAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The row's song is looked up in items and then found in originalItems, so a filtered list
        // still plays the right song. If the song is missing from originalItems, indexOf gives -1
        // and the listener receives -1.
        adapter.listener.onSongClick(adapter.originalItems.indexOf(adapter.items.get(position)));
    }
}
