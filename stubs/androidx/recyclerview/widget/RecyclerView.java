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

/**
 * Every adapter item becomes a child view, made and bound again after each change (on the next
 * main-loop turn or the next measure), and the view sizes itself to all rows of its span columns;
 * RecyclerView instead lays out only items near the screen, reuses holders and scrolls.
 */
public class RecyclerView extends ViewGroup {

    private List<OnChildAttachStateChangeListener> childAttachListeners;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean stale;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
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

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        markStale();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        markStale();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        if (childAttachListeners == null) {
            childAttachListeners = new ArrayList<>();
        }
        childAttachListeners.add(listener);
    }

    /** The holder of a child view. */
    public ViewHolder getChildViewHolder(View child) {
        // A view whose parent is another view gives null here, unlike RecyclerView, which throws
        // IllegalArgumentException for a view that is not its direct child.
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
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
        for (ViewHolder holder : holders) {
            if (childAttachListeners != null) {
                for (OnChildAttachStateChangeListener listener : new ArrayList<>(childAttachListeners)) {
                    listener.onChildViewDetachedFromWindow(holder.itemView);
                }
            }
        }
        removeAllViewsInLayout();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            LayoutParams params = holder.itemView.getLayoutParams();
            addViewInLayout(holder.itemView, -1, params != null ? params : generateDefaultLayoutParams(), true);
            if (childAttachListeners != null) {
                for (OnChildAttachStateChangeListener listener : new ArrayList<>(childAttachListeners)) {
                    listener.onChildViewAttachedToWindow(holder.itemView);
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
            View child = holders.get(position).itemView;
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

    /** The items a RecyclerView shows: each made into a holder and bound at its position. */
    public static abstract class Adapter {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An adapter that overrides neither this nor onBindViewHolder compiles here and fails
            // only when items are filled in; in RecyclerView both methods are abstract.
            throw new UnsupportedOperationException("onCreateViewHolder not overridden");
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            throw new UnsupportedOperationException("onBindViewHolder not overridden");
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observable.observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observable.observers.remove(observer);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public boolean onFailedToRecycleView(ViewHolder holder) {
            return false;
        }

        /**
         * This stub never calls onViewAttachedToWindow, onViewDetachedFromWindow, onViewRecycled
         * or onFailedToRecycleView, which RecyclerView calls on the adapter as holders attach,
         * detach and are recycled.
         */
        public void onViewAttachedToWindow(ViewHolder holder) {
        }

        public void onViewDetachedFromWindow(ViewHolder holder) {
        }

        public void onViewRecycled(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** An adapter's observers. */
    static class AdapterDataObservable {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        void notifyChanged() {
            for (int k = observers.size() - 1; k >= 0; k--) {
                observers.get(k).onChanged();
            }
        }
    }

    public static abstract class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** Holder of one item view. */
    public static abstract class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Layout manager: how many columns, and how many of them an item takes. */
    public static abstract class LayoutManager {
        int spanCount() {
            return 1;
        }

        int spanOf(int position) {
            return 1;
        }
    }
}
