package app.ads.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Ad slots take the whole row and all other positions take the delegate's span for their wrapped
 * item. With an interval of 10, the ad slots are positions 10, 21, 32 and so on.
 */
public class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    public final AdAdapter adapter;
    public final GridLayoutManager.SpanSizeLookup delegate;
    
    public AdSpanSizeLookup(AdAdapter adapter, GridLayoutManager.SpanSizeLookup delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }
    
    @Override
    public int getSpanSize(int position) {
        if ((position + 1) % (adapter.config.adItemInterval + 1) == 0) {
            return adapter.config.gridLayoutManager.getSpanCount();
        }
        return this.delegate.getSpanSize(position - ((position + 1) / (adapter.config.adItemInterval + 1)));
    }
}
