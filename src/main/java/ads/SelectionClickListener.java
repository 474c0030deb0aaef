/*
 * Toggles the clicked row's selection in a SelectionAdapter. The row's item id is added to or
 * removed from selectedIds, selectedCount moves by one in step with it, and the adapter's listener
 * receives onSelectionChanged(0). Mode 0 also rebinds that row.
 */
package ads;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    // Mode 0 also refreshes the clicked row after toggling its selection.
    public final int mode;
    public final SelectionAdapter adapter;
    public final CheckableItemHolder holder;

    public SelectionClickListener(SelectionAdapter adapter, CheckableItemHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time and indexes adapter.items, and the
        // item's id is the key. Example: if id 42 is absent and selectedCount is 3, a click adds
        // 42 and makes the count 4, and a second click removes it and brings the count back to 3.
        switch (mode) {
            case 0 -> {
                if (adapter.selectedIds.contains(adapter.items.get(holder.getAbsoluteAdapterPosition()).id)) {
                    adapter.selectedCount--;
                    adapter.selectedIds.remove(adapter.items.get(holder.getAbsoluteAdapterPosition()).id);
                } else {
                    adapter.selectedCount++;
                    adapter.selectedIds.add(adapter.items.get(holder.getAbsoluteAdapterPosition()).id);
                }
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                adapter.listener.onSelectionChanged(0);
            }
            // Any mode other than 0 skips notifyItemChanged, so this listener does not rebind the
            // row.
            default -> {
                if (adapter.selectedIds.contains(adapter.items.get(holder.getAbsoluteAdapterPosition()).id)) {
                    adapter.selectedCount--;
                    adapter.selectedIds.remove(adapter.items.get(holder.getAbsoluteAdapterPosition()).id);
                } else {
                    adapter.selectedCount++;
                    adapter.selectedIds.add(adapter.items.get(holder.getAbsoluteAdapterPosition()).id);
                }
                adapter.listener.onSelectionChanged(0);
            }
        }
    }
}
