package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the sliding up panel layout: its first child is the content and its second the
 * panel, which shows its top 68 dp when collapsed, covers the content when expanded and is out
 * of sight when hidden.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private final int panelHeight;
    private PanelState state = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always 68 dp here, unlike the library, which reads the height from the umanoPanelHeight
        // attribute and only falls back to 68 dp.
        panelHeight = (int) (68 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        // The panel jumps to the new state at the next layout here, where the library animates the
        // slide and also lets the user drag it.
        this.state = state;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = getDefaultSize(0, heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int childHeight = i == 0 ? height - panelHeight : height;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            int top = i == 0 ? 0 : state == PanelState.HIDDEN ? height : state == PanelState.COLLAPSED ? height - panelHeight : 0;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }
}
