/*
 * Base adapter that passes item count, ids, view types and attach, detach and recycle callbacks
 * straight to a wrapped adapter. Subclasses such as AdAdapter override the position-dependent
 * methods and translate positions before delegating. A whole-set change in the wrapped adapter is
 * re-announced from this adapter.
 */
package app.ads.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class WrappedAdapter extends RecyclerView.Adapter {

    /**
     * The adapter all delegating calls go to.
     */
    public final RecyclerView.Adapter wrapped;

    public WrappedAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        // Forwards change notifications of the wrapped adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                WrappedAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Subclasses that add rows override this; AdAdapter adds its ads on top of this count.
        return this.wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.wrapped.getItemId(position);
    }

    /**
     * Observers stay on this adapter, so they hear the wrapped adapter's notifications through the
     * forwarder above, in this adapter's positions.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return this.wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are passed through unchanged, so a subclass must convert to the wrapped index
        // before calling super, as AdAdapter does.
        return this.wrapped.getItemViewType(position);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.wrapped.onViewRecycled(holder);
    }
}
