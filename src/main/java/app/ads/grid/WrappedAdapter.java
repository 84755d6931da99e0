package app.ads.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards every call to the wrapped adapter with positions unchanged. Subclasses override what
 * has to shift.
 */
public class WrappedAdapter extends RecyclerView.d_2 {

    public final RecyclerView.d_2 wrapped;

    public WrappedAdapter(RecyclerView.d_2 adapter) {
        this.wrapped = adapter;
        // Forwards change notifications of the wrapped adapter.
        adapter.a(new RecyclerView.f_2() {
            @Override
            public void a() {
                WrappedAdapter.this.b();
            }
        });
    }

    @Override
    public int a() {
        return this.wrapped.a();
    }

    /**
     * Ids are looked up at the same position, without mapping around ad slots.
     */
    @Override
    public long a(int position) {
        return this.wrapped.a(position);
    }

    /**
     * Observers stay on this adapter, so they hear the wrapped adapter's notifications through the
     * forwarder above, in this adapter's positions.
     */
    @Override
    public void a(RecyclerView.f_2 observer) {
        super.a(observer);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        this.wrapped.a(recyclerView);
    }

    @Override
    public boolean a(RecyclerView.z holder) {
        return this.wrapped.a(holder);
    }

    @Override
    public int b(int position) {
        return this.wrapped.b(position);
    }

    @Override
    public void b(RecyclerView.f_2 observer) {
        super.b(observer);
    }

    @Override
    public void b(RecyclerView.z holder) {
        this.wrapped.b(holder);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        this.wrapped.b(recyclerView);
    }

    @Override
    public void c(RecyclerView.z holder) {
        this.wrapped.c(holder);
    }

    @Override
    public void d(RecyclerView.z holder) {
        this.wrapped.d(holder);
    }
}
