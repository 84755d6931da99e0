// Stand-in for AndroidX's PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** Whether view is the page made as object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Makes the page at position in container and returns its object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Drops the page at position. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
