/*
 * Declares one callback that receives the chosen position as an int.
 */
package callbacks;

/** Told which position (a tab, a page) was picked. */
public interface SelectionListener {

    void onPositionSelected(int position);
}
