package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.viewpager's PagerAdapter: the pages a ViewPager shows. */
public abstract class PagerAdapter {
    final List<ViewPager> pagers = new ArrayList<>();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Every held page is destroyed and re-created; the library asks getItemPosition first, absent
     * here.
     */
    public void notifyDataSetChanged() {
        for (ViewPager pager : new ArrayList<>(pagers)) {
            pager.dataSetChanged();
        }
    }
}
