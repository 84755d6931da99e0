// Stands in for the Google Mobile Ads SDK's NativeAd: only its Image, the picture of an ad asset such as the icon.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
