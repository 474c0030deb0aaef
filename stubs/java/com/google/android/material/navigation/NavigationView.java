package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for material's NavigationView: the view of its app:headerLayout on top, then a row for each
 * item of its app:menu, one checked, a tap told to the listener.
 */
public class NavigationView extends LinearLayout {
    private final Menu menu;
    private View header;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            } else if ("headerLayout".equals(attrs.getAttributeName(i))) {
                header = LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), this, false);
                addView(header);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(view -> {
                if (listener != null) {
                    // The return value is ignored and the row is not checked, unlike material,
                    // where true marks the item selected.
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    public void setCheckedItem(int id) {
        for (int i = 0; i < menu.size(); i++) {
            boolean checked = menu.getItem(i).getItemId() == id;
            menu.getItem(i).setCheckable(true).setChecked(checked);
            getChildAt(getChildCount() - menu.size() + i).setSelected(checked);
        }
    }

    public View getHeaderView(int index) {
        // The index is ignored and only the last inflated header is kept; material returns the
        // header at that index.
        return header;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
