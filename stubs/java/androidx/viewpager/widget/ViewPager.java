package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for androidx.viewpager's ViewPager: shows its adapter's pages one at a time, side by side, and turns them on a swipe. */
public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /** The key object of every page held, by position. */
    private final Map<Integer, Object> items = new TreeMap<>();
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pagers.remove(this);
            destroyItems(-1);
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pagers.add(this);
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(adapter.getCount() - 1, item));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        // Jumps straight to the page here; the library animates the turn once the pager has been
        // laid out.
        scrollTo(item * (getWidth() + pageMargin), 0);
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    void dataSetChanged() {
        destroyItems(-1);
        currentItem = Math.max(0, Math.min(adapter.getCount() - 1, currentItem));
        populate();
    }

    /** Holds the pages within the offscreen limit of the current one and lets the others go. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        destroyItems(offscreenPageLimit);
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (int position = Math.max(0, currentItem - offscreenPageLimit); position <= last; position++) {
            if (!items.containsKey(position)) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private void destroyItems(int limit) {
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (Math.abs(item.getKey() - currentItem) > limit || item.getKey() >= adapter.getCount()) {
                it.remove();
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                if (adapter.isViewFromObject(child, item.getValue())) {
                    int left = item.getKey() * (width + pageMargin) + getPaddingLeft();
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                }
            }
        }
        scrollTo(currentItem * (width + pageMargin), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    /** The page follows the finger; released past a third of the width, the next or previous page is shown. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int page = currentItem * (getWidth() + pageMargin);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(page + (int) (downX - event.getX()), 0);
                break;
            case MotionEvent.ACTION_UP:
                float moved = downX - event.getX();
                scrollTo(page, 0);
                // Only the distance decides here; the library also turns the page on a fast fling,
                // judged by its velocity, and animates the settle.
                if (Math.abs(moved) > getWidth() / 3f) {
                    setCurrentItem(currentItem + (moved > 0 ? 1 : -1));
                }
                break;
            default:
                scrollTo(page, 0);
        }
        return true;
    }

    /** Told of the page turned to; its method has an empty default. */
    public interface OnPageChangeListener {
        /**
         * The library's OnPageChangeListener also declares onPageScrolled and
         * onPageScrollStateChanged, which implementers must provide; this stub has and calls only
         * onPageSelected.
         */
        default void onPageSelected(int position) {
        }
    }
}
