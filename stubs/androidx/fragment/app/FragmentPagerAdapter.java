// Stand-in for AndroidX's FragmentPagerAdapter: each page of a ViewPager is a fragment from getItem(position), made and added to the pager once.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManagerImpl manager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.manager = (FragmentManagerImpl) fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /** The page's fragment: the one already in the pager, or a new one added to it now. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.find(tag);
        if (fragment == null) {
            fragment = getItem(position);
            manager.add(container, container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the fragment, so getItem runs again when the page returns; AndroidX only
        // detaches it and reuses it.
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
