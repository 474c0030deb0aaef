/*
 * Feeds every touch the RecyclerView sees to a GestureDetector without consuming any. On a long
 * press, it finds the child under the finger and reports that child's adapter position.
 */
package listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells its listener the adapter position of a long-pressed item of a RecyclerView.
 */
public final class ItemLongPressListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public ItemLongPressListener(Context context, RecyclerView recyclerView, ItemLongClickListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                // A press on a gap between rows finds no child and reports nothing.
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (child != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child
                    // that is being removed, so listeners should check for it.
                    listener.onItemLongClick(recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves scrolling and the rows' own clicks working, because the detector
        // only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
