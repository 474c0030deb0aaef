/*
 * Implemented by screens that want long presses. ItemLongPressListener calls it with the pressed
 * row's adapter position.
 */
package listener;

/**
 * Told the adapter position of a long-pressed item.
 */
public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
