// Stand-in for AndroidX's ViewPager: shows the current page of its adapter (the pages beside it are kept, laid out off screen), pages with setCurrentItem and tells its listeners (no swiping, no animation).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Only whole pages are reported: onPageScrolled always gets an offset of 0, transformers get
 * whole-number positions, and onPageScrollStateChanged is never called, whereas ViewPager reports
 * fractional offsets and scroll states while a page moves.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** transformPage(page, position) with position the page's place from the current one (0 is shown, -1 left, 1 right). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** Listeners, beside the one set with setOnPageChangeListener. */
    private List<OnPageChangeListener> onPageChangeListeners;

    private OnPageChangeListener listener;
    private PagerAdapter adapter;
    private int current;
    private PageTransformer transformer;
    /** Until the first layout after an adapter is set, scroll callbacks wait for that layout. */
    private boolean firstLayout = true;
    private final TreeMap<Integer, Object> pages = new TreeMap<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                this.adapter.destroyItem(this, page.getKey(), page.getValue());
            }
            pages.clear();
            current = 0;
        }
        this.adapter = adapter;
        boolean wasFirstLayout = firstLayout;
        firstLayout = true;
        if (!wasFirstLayout) {
            populate();
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && !pages.isEmpty()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        if (firstLayout) {
            if (changed) {
                dispatchSelected();
            }
        } else {
            populate();
            if (changed) {
                dispatchSelected();
            }
            dispatchScrolled();
        }
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (onPageChangeListeners == null) {
            onPageChangeListeners = new ArrayList<>();
        }
        onPageChangeListeners.add(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // reverseDrawingOrder is ignored here; ViewPager uses it to set the order in which its
        // pages are drawn.
        this.transformer = transformer;
    }

    /** Keeps the current page and the ones beside it, dropping the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        // ViewPager wraps this work in the adapter's startUpdate and finishUpdate calls, which
        // this stub does not make.
        int count = adapter.getCount();
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (Math.abs(page.getKey() - current) > 1 || page.getKey() >= count) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                it.remove();
            }
        }
        // Exactly one page on each side is kept, whereas ViewPager keeps as many as
        // setOffscreenPageLimit asks, one by default.
        for (int position : new int[]{current, current - 1, current + 1}) {
            if (position >= 0 && position < count && !pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            if (adapter.isViewFromObject(child, page.getValue())) {
                return page.getKey();
            }
        }
        return current;
    }

    private void dispatchSelected() {
        if (listener != null) {
            listener.onPageSelected(current);
        }
        if (onPageChangeListeners != null) {
            for (OnPageChangeListener l : new ArrayList<>(onPageChangeListeners)) {
                l.onPageSelected(current);
            }
        }
    }

    private void dispatchScrolled() {
        if (transformer != null) {
            for (int c = 0; c < getChildCount(); c++) {
                View child = getChildAt(c);
                transformer.transformPage(child, positionOf(child) - current);
            }
        }
        if (listener != null) {
            listener.onPageScrolled(current, 0f, 0);
        }
        if (onPageChangeListeners != null) {
            for (OnPageChangeListener l : new ArrayList<>(onPageChangeListeners)) {
                l.onPageScrolled(current, 0f, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        if (firstLayout) {
            populate();
        }
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            int left = (positionOf(child) - current) * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (firstLayout && adapter != null) {
            firstLayout = false;
            if (!pages.isEmpty()) {
                dispatchScrolled();
            }
        }
    }
}
