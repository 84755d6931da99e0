// Stand-in for AndroidX's FragmentPagerAdapter: each page of a ViewPager is a fragment from a(position), made and added to the pager once.
package b.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class q extends b.v.a.a_2 {
    private final k manager;

    public q(j fragmentManager) {
        this.manager = (k) fragmentManager;
    }

    public abstract Fragment a(int position);

    /** The page's fragment: the one already in the pager, or a new one added to it now. */
    @Override
    public Object a(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.find(tag);
        if (fragment == null) {
            fragment = a(position);
            manager.add(container, container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
