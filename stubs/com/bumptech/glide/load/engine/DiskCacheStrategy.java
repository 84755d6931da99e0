// Stands in for Glide's cache strategy.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** Keep decoded pictures for later loads of the same unchanged file. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);

    /**
     * Kept in a memory cache here; Glide's strategy governs its disk cache.
     */
    public final boolean keep;

    private DiskCacheStrategy(boolean keep) {
        this.keep = keep;
    }
}
