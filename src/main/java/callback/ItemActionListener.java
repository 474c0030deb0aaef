package callback;

/** Told which song of a list was tapped (onItemRemove) or that the list was reset. */
public interface ItemActionListener {

    void onItemRemove(int position);

    void onReset();
}
