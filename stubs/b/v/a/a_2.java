// Stand-in for AndroidX's PagerAdapter: the pages a ViewPager shows.
package b.v.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** Number of pages. */
    public abstract int a();

    /** Whether view is the page made as object. */
    public abstract boolean a(View view, Object object);

    /** Makes the page at position in container and returns its object. */
    public abstract Object a(ViewGroup container, int position);

    /** Drops the page at position. */
    public abstract void a(ViewGroup container, int position, Object object);
}
