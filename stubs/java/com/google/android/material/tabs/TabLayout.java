package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Stand-in for material's TabLayout: its child views (the tabs of the layout) share its width; a tap selects one and tells its tab selected listeners. */
public class TabLayout extends LinearLayout {
    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any view becomes a tab here; material's addView accepts only TabItem.
        super.addView(child, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        child.setOnClickListener(tab -> selectTab(indexOfChild(tab)));
        if (getSelectedTabPosition() < 0) {
            child.setSelected(true);
        }
    }

    public int getSelectedTabPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void selectTab(int position) {
        if (position == getSelectedTabPosition()) {
            // Reselecting tells no one here, while material calls onTabReselected; no listener
            // hears an unselect either.
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
