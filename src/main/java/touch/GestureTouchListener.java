/*
 * Watches touches on a RecyclerView and, on a single tap over an item, passes that item's adapter
 * position to the listener's onItemLongClick, without taking the event away from the list.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemLongClickListener;

/** Turns a tap on a list item into listener.onItemLongClick(position). */
public final class GestureTouchListener implements RecyclerView.OnItemTouchListener {

    public final ItemLongClickListener listener;
    public final GestureDetector detector;

    public GestureTouchListener(Context context, ItemLongClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp answers true, so the detector reports true for the finger lifting
        // after a tap and not for downs, scrolls or long presses.
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && detector.onTouchEvent(event)) {
            listener.onItemLongClick(recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture to the list, so scrolling and the items' own clicks
        // keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
