// Stands in for the Facebook ad SDK's native ad: never loads, so it has no assets; every load reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig<>(this);
    }

    public void loadAd(LoadConfig<NativeAdListener> config) {
        config.noFill();
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /** Makes the views clickable for the loaded ad; there is none. */
    public void registerViewForInteraction(View container, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
    }

    /** Frees the ad; there is nothing to free. */
    public void destroy() {
    }
}
