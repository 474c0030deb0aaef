/*
 * Receives the position of a tapped list item and a type string chosen by the caller.
 */
package app.listener;

/** Told which item of a list was tapped, once ApiHelper's gate lets the tap through. */
public interface AudioClickListener {

    void onItemClick(int position, String type);
}
