/*
 * Shows a two-row AlertDialog: which is 0 for "Play all" and 1 for the item's label. The chosen
 * string, not its index, goes to AudioClickListener.onItemClick along with position.
 */
package menu;

import android.app.AlertDialog;
import android.content.Context;

import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.R;

/**
 * Long-press menu of a home item: "Play all" and the item's own label. The chosen label goes to
 * the listener with the item's position.
 */
public final class ItemMenu {
    public final Context context;
    public final AudioClickListener listener;

    public ItemMenu(Context context, AudioClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(int position, String label) {
        // The click lambda looks up labels[which] when tapped. If label equals the play-all text,
        // the listener cannot tell the two rows apart.
        String[] labels = {context.getString(R.string.play_all), label};
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> listener.onItemClick(position, labels[which]))
                .show();
    }
}
