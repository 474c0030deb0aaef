/*
 * Routes list taps from AlbumsByCatActivity's adapter. A tap opens the album through
 * BrowseListFragment.open with AudioByIDActivity, and a long press goes to the activity's
 * albumLoader.
 */
package app.ui;

import app.browse.BrowseListFragment;
import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import listener.ItemLongClickListener;
import model.AlbumItem;

/** A tap on an album of AlbumsByCatActivity passes the ad gate, then opens the album's songs. */
public final class ItemClickHandler implements AudioClickListener, ItemLongClickListener {

    public final AlbumsByCatActivity activity;

    public ItemClickHandler(AlbumsByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String type) {
        // The adapter's item at the tapped position supplies the id and name passed on, together
        // with the menu_album string.
        AlbumItem album = activity.adapter.getItem(position);
        BrowseListFragment.open(activity, AudioByIDActivity.class, activity.getString(R.string.menu_album), album.id, album.name);
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press passes an empty type.
        activity.albumLoader.handleItemClick(position, "");
    }
}
