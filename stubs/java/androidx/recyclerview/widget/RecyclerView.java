package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for androidx.recyclerview's RecyclerView: binds every item of its adapter and lays them out through its layout manager. */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter adapter;
    LayoutManager layout;
    /** Length of the laid-out content along the scrolling axis, padding included. */
    int content;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouch;
    private int pendingPosition = -1;
    private int shownFirst = -1;
    private int shownLast = -1;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        holders.clear();
        dataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    /**
     * Ignored in this stub; the library keeps the flag so that adapter updates need not re-measure
     * the RecyclerView itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Brings the item's start to the top (or left) edge; before the next layout it waits for it. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (layout != null && !isLayoutRequested()) {
            applyPendingPosition();
        } else {
            requestLayout();
        }
    }

    /** Scrolls to the waiting position, or keeps the scroll within the content. */
    private void applyPendingPosition() {
        int position = pendingPosition;
        pendingPosition = -1;
        if (position < 0 || position >= getChildCount()) {
            scrollBy(0, 0);
            return;
        }
        View child = getChildAt(position);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        if (layout.vertical()) {
            scrollBy(0, child.getTop() - lp.topMargin - getPaddingTop() - getScrollY());
        } else {
            scrollBy(child.getLeft() - lp.leftMargin - getPaddingLeft() - getScrollX(), 0);
        }
    }

    /**
     * Jumps at once here, unlike the library, which animates the scroll.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float cx = x + getScrollX();
            float cy = y + getScrollY();
            if (cx >= child.getLeft() && cx < child.getRight() && cy >= child.getTop() && cy < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * The child's index, which equals its adapter position only because this stub adds every item
     * as a child in adapter order; the library reads the position from the view's holder, and this
     * answers -1 for a view that is not a child.
     */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /** Scrolls within the content and tells the scroll listeners how far it moved. */
    @Override
    public void scrollBy(int dx, int dy) {
        if (layout == null) {
            return;
        }
        boolean vertical = layout.vertical();
        int max = Math.max(0, content - (vertical ? getHeight() : getWidth()));
        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = vertical ? 0 : Math.max(0, Math.min(max, oldX + dx));
        int y = vertical ? Math.max(0, Math.min(max, oldY + dy)) : 0;
        // Uses the View's own scroll offset, unlike the library, which moves its children instead
        // and whose scrollTo only logs a warning; getScrollX and getScrollY change here but stay 0
        // in the library.
        super.scrollTo(x, y);
        if (x != oldX || y != oldY) {
            dispatchScrolled(x - oldX, y - oldY);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        if (layout instanceof LinearLayoutManager) {
            shownFirst = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
            shownLast = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    /** Rebinds every position, reusing the holders of the same view type. */
    void dataSetChanged() {
        Map<Integer, ArrayDeque<ViewHolder>> free = new HashMap<>();
        for (ViewHolder holder : holders) {
            free.computeIfAbsent(holder.type, type -> new ArrayDeque<>()).add(holder);
        }
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Unlike the library, which creates and binds only the holders needed to fill the visible
        // area, every position is bound and added as a child here, so a long list builds all its
        // views at once.
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ArrayDeque<ViewHolder> same = free.get(type);
            ViewHolder holder = same != null && !same.isEmpty() ? same.poll() : adapter.onCreateViewHolder(this, type);
            holder.type = type;
            holders.add(holder);
            bind(holder, i);
            addView(holder.itemView);
        }
    }

    void itemChanged(int position) {
        if (position < holders.size() && holders.get(position).type == adapter.getItemViewType(position)) {
            bind(holders.get(position), position);
            requestLayout();
        } else {
            dataSetChanged();
        }
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int[] size = layout.measure(widthSpec, heightSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layout == null) {
            return;
        }
        layout.layout();
        applyPendingPosition();
        if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layout;
            if (linear.findFirstVisibleItemPosition() != shownFirst || linear.findLastVisibleItemPosition() != shownLast) {
                dispatchScrolled(0, 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activeTouch = null;
        }
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, event) && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                activeTouch = listener;
                return true;
            }
        }
        return drag(event, false);
    }

    /** Events after a down that no item took are offered to the item touch listeners too, as a tap's up. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activeTouch == null && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
        }
        if (activeTouch != null) {
            activeTouch.onTouchEvent(this, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeTouch = null;
            }
            return true;
        }
        drag(event, true);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Follows a finger along the scrolling axis once it has moved past the touch slop. */
    private boolean drag(MotionEvent event, boolean scroll) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && layout != null) {
            int dx = (int) (lastX - event.getX());
            int dy = (int) (lastY - event.getY());
            if (Math.abs(layout.vertical() ? dy : dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
            }
            if (dragging && scroll) {
                scrollBy(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.dataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemChanged(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean vertical();

        /** Measures the children and answers the RecyclerView's width and height. */
        abstract int[] measure(int widthSpec, int heightSpec);

        abstract void layout();

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }

    /**
     * Only onScrolled is here; the library's listener also has onScrollStateChanged, which this
     * stub never calls.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
