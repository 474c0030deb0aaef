package tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Stand-in for material's tab selected listener that turns a ViewPager to the selected tab. */
public class TabLinker implements TabLayout.OnTabSelectedListener {
    private final ViewPager viewPager;

    public TabLinker(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }
}
