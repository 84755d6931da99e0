// Stands in for the Google Mobile Ads SDK's AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
