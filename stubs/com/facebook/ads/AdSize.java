// Stands in for the Facebook ad SDK's banner size.
package com.facebook.ads;

public final class AdSize {
    /** A banner 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
