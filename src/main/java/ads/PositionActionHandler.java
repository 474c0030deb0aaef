/*
 * Long-press handler that records which section row was pressed and opens the item menu with a
 * label for that row's content: 0 playlist, 1 artist, 2 album, otherwise genre.
 * owner.selectedPosition is written before show is called, so a later menu choice can find the row
 * in owner.homeList.
 */
package ads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemLongClickListener;
import menu.ItemMenu;
import lantevik.tamilaudiopro.R;

public final class PositionActionHandler implements ItemLongClickListener {

    public final int type;
    public final MenuController owner;
    public final RecyclerView.ViewHolder holder;

    public PositionActionHandler(MenuController owner, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemLongClick(int positionP) {

        switch (type) {
            case 0:
                // positionP is the item inside the row, while the holder's absolute position is
                // the row itself. Example: the third artist in the second row gives positionP 2
                // and selectedPosition 1.
                owner.selectedPosition = holder.getAbsoluteAdapterPosition();
                ((ItemMenu) owner.itemMenu).show(positionP,
                        ((Context) owner.context).getString(R.string.menu_playlist));
                break;
            case 1:
                owner.selectedPosition = holder.getAbsoluteAdapterPosition();
                ((ItemMenu) owner.itemMenu).show(positionP,
                        ((Context) owner.context).getString(R.string.menu_artist));
                break;
            case 2:
                owner.selectedPosition = holder.getAbsoluteAdapterPosition();
                ((ItemMenu) owner.itemMenu).show(positionP,
                        ((Context) owner.context).getString(R.string.menu_album));
                break;
            default:
                owner.selectedPosition = holder.getAbsoluteAdapterPosition();
                ((ItemMenu) owner.itemMenu).show(positionP,
                        ((Context) owner.context).getString(R.string.menu_genre));
                break;
        }
    }
}
