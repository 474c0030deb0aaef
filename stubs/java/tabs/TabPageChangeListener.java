package tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Stand-in for material's page change listener that selects the TabLayout's tab of the shown page. */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final TabLayout tabLayout;

    public TabPageChangeListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.selectTab(position);
    }
}
