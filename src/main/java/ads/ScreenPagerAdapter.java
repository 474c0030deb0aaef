/*
 * Feeds a pager a fixed seven pages, each a centred TextView numbered from one. Each page view is
 * also its own key: instantiateItem returns the view, isViewFromObject compares by identity, and
 * destroyItem removes that same view.
 */
package ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import lantevik.tamilaudiopro.R;

/** The player screens to pick from, one page each, as many as EnumOrdinals.values(7) holds. */
public final class ScreenPagerAdapter extends PagerAdapter {

    public final Context context;

    public ScreenPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed, and instantiateItem builds any position from 0 to 6 in the same way.
        return 7;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // position is zero-based, so position 0 is labelled as screen 1.
        page.setText(context.getString(R.string.player_screen_number, position + 1));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the TextView that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }
}
