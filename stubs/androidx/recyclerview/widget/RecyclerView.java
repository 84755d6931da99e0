// Stand-in for AndroidX's RecyclerView: every item of its adapter is a child view, in the columns of its layout manager, made again whenever the adapter changes (no scrolling, no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    /** Listeners told as each child is attached (a) and detached (b). */
    public List<n> C;

    private d_2 adapter;
    private o layoutManager;
    private final List<z> holders = new ArrayList<>();
    private boolean stale;
    private final f_2 observer = new f_2() {
        @Override
        public void a() {
            markStale();
        }
    };
    /** Children are made on the next main-loop turn, or at the next measure if that comes first. */
    private final Runnable refill = () -> {
        if (stale) {
            fill();
            requestLayout();
            invalidate();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d_2 adapter) {
        if (this.adapter != null) {
            this.adapter.b(observer);
            this.adapter.b(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a(observer);
            adapter.a(this);
        }
        markStale();
    }

    public d_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(o layoutManager) {
        this.layoutManager = layoutManager;
        markStale();
    }

    public o getLayoutManager() {
        return layoutManager;
    }

    /** The holder of a child view. */
    public z c(View child) {
        for (z holder : holders) {
            if (holder.a == child) {
                return holder;
            }
        }
        return null;
    }

    private void markStale() {
        if (!stale) {
            stale = true;
            new Handler(Looper.getMainLooper()).post(refill);
        }
        requestLayout();
    }

    private void fill() {
        stale = false;
        for (z holder : holders) {
            if (C != null) {
                for (n listener : new ArrayList<>(C)) {
                    listener.b(holder.a);
                }
            }
        }
        removeAllViewsInLayout();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        for (int position = 0; position < adapter.a(); position++) {
            z holder = adapter.a(this, adapter.b(position));
            holder.position = position;
            adapter.a(holder, position);
            holders.add(holder);
            LayoutParams params = holder.a.getLayoutParams();
            addViewInLayout(holder.a, -1, params != null ? params : generateDefaultLayoutParams(), true);
            if (C != null) {
                for (n listener : new ArrayList<>(C)) {
                    listener.a(holder.a);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) {
            fill();
        }
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /** Measures (or places) the children row by row, each taking its span of the columns; gives the height. */
    private int arrange(int width, boolean place) {
        if (layoutManager == null) {
            return getPaddingTop() + getPaddingBottom();
        }
        int spans = layoutManager.spanCount();
        int inner = width - getPaddingLeft() - getPaddingRight();
        int column = 0;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int position = 0; position < holders.size(); position++) {
            View child = holders.get(position).a;
            if (child.getVisibility() == GONE) {
                continue;
            }
            int span = Math.max(1, Math.min(spans, layoutManager.spanOf(position)));
            if (column + span > spans) {
                top += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + inner * column / spans;
            int cellWidth = getPaddingLeft() + inner * (column + span) / spans - left;
            if (place) {
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            } else {
                child.measure(
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), lp.topMargin + lp.bottomMargin, lp.height));
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            column += span;
        }
        return top + rowHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Adapter: a() count, a(int) id, b(int) view type, a(parent, type) make holder, a(holder, position) bind; field a tells its observers. */
    public static abstract class d_2 {
        public final e_2 a = new e_2();

        public abstract int a();

        public long a(int position) {
            return -1;
        }

        public int b(int position) {
            return 0;
        }

        public z a(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException("a(ViewGroup, int) not overridden");
        }

        public void a(z holder, int position) {
            throw new UnsupportedOperationException("a(z, int) not overridden");
        }

        public void a(f_2 observer) {
            a.observers.add(observer);
        }

        public void b(f_2 observer) {
            a.observers.remove(observer);
        }

        /** Attached to a RecyclerView. */
        public void a(RecyclerView recyclerView) {
        }

        /** Detached from a RecyclerView. */
        public void b(RecyclerView recyclerView) {
        }

        public boolean a(z holder) {
            return false;
        }

        public void b(z holder) {
        }

        public void c(z holder) {
        }

        public void d(z holder) {
        }

        /** The data changed. */
        public final void b() {
            a.a();
        }
    }

    /** An adapter's observers. */
    public static class e_2 {
        private final List<f_2> observers = new ArrayList<>();

        /** Tells each observer that the data changed. */
        public void a() {
            for (int k = observers.size() - 1; k >= 0; k--) {
                observers.get(k).a();
            }
        }
    }

    /** Adapter observer: a() the data changed. */
    public static abstract class f_2 {
        public void a() {
        }
    }

    /** Child attach listener: a(View) attached, b(View) detached. */
    public interface n {
        void a(View view);

        void b(View view);
    }

    /** Holder of one item view a; c() its adapter position. */
    public static abstract class z {
        public final View a;
        private int position = -1;

        public z(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            a = itemView;
        }

        public final int c() {
            return position;
        }
    }

    /** Layout manager: how many columns, and how many of them an item takes. */
    public static abstract class o {
        int spanCount() {
            return 1;
        }

        int spanOf(int position) {
            return 1;
        }
    }
}
