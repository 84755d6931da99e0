// Stand-in for AndroidX's GridLayoutManager: a RecyclerView's items in H columns, each taking the span its lookup M gives.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /** Span count. */
    public int H;
    /** Span lookup; by default every item takes one column. */
    public c_2 M = new c_2() {
        @Override
        public int a(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        H = spanCount;
    }

    @Override
    int spanCount() {
        return H;
    }

    @Override
    int spanOf(int position) {
        return M.a(position);
    }

    /** Span lookup: a(position) the number of columns the item takes. */
    public static abstract class c_2 {
        public abstract int a(int position);
    }
}
