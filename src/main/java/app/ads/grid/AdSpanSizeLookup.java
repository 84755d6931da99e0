package app.ads.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Ad slots take the delegate's span and all other positions take one span. With an interval of 10,
 * the ad slots are positions 10, 21, 32 and so on.
 */
public class AdSpanSizeLookup extends GridLayoutManager.c_2 {
    
    public final AdAdapter adapter;
    public final GridLayoutManager.c_2 delegate;
    
    public AdSpanSizeLookup(AdAdapter adapter, GridLayoutManager.c_2 delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }
    
    @Override
    public int a(int position) {
        if ((position + 1) % (adapter.config.adItemInterval + 1) == 0) {
            return this.delegate.a(position);
        }
        return 1;
    }
}
