/*
 * Writes the pager's selected position into a one-element array shared with whoever created this
 * listener.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

/** Keeps the page the pager turned to in selected[0], where the dialog's confirm button reads it. */
public final class PageSelectListener implements ViewPager.OnPageChangeListener {

    public final int[] selected;
    public final int mode;

    public PageSelectListener(int[] selected, int mode) {
        this.selected = selected;
        this.mode = mode;
    }

    @Override
    public void onPageSelected(int position) {
        // Anyone holding the same array sees the value; for example, turning to page 2 leaves
        // selected[0] equal to 2.
        selected[0] = position;
    }
}
