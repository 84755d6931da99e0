/*
 * Handles the callbacks of one NativeAd request started by AdAdapter.onBindViewHolder. On a
 * successful load it shows the holder's container, copies the ad texts, adds an AdOptionsView and
 * registers the views for interaction. It then marks the holder as loaded. The other callbacks
 * only log.
 */
package app.ads.grid;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.ads.grid.AdAdapter.AdViewHolder;

public class AdLoadListener implements NativeAdListener {
    
    /**
     * Fixed at construction, together with holder. onAdLoaded checks both against the callback's
     * ad.
     */
    public final NativeAd nativeAd;
    public final AdViewHolder holder;
    
    public AdLoadListener(AdAdapter adapter, NativeAd nativeAd, AdViewHolder holder) {
        this.nativeAd = nativeAd;
        this.holder = holder;
    }
    
    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
    
    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure the holder keeps adLoaded false, so the next bind of that row requests again
        // even when alwaysShowAds is false.
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        
        // Only the ad this listener was created with is applied, and only while it is still the
        // holder's latest request. Callbacks for any other ad leave the holder untouched.
        if (ad != nativeAd || holder.nativeAd != nativeAd) {
            return;
        }
        
        // The container is made visible only once an ad's data is in place.
        holder.adContainer.setVisibility(View.VISIBLE);
        
        
        holder.adTitle.setText(nativeAd.getAdvertiserName());
        holder.adSocialContext.setText(nativeAd.getAdSocialContext());
        holder.adBody.setText(nativeAd.getAdBodyText());
        holder.adCallToAction.setText(nativeAd.getAdCallToAction());
        
        AdOptionsView adOptionsView = new AdOptionsView(holder.adContainer.getContext(), nativeAd, null);
        // Cleared first so a holder that is loaded again keeps a single options view.
        holder.adChoicesContainer.removeAllViews();
        holder.adChoicesContainer.addView(adOptionsView);
        
        
        // The title and button stay in their layout; they are only made clickable for the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.adTitle);
        clickableViews.add(holder.adCallToAction);
        NativeAd nativeAd2 = nativeAd;
        AdViewHolder adViewHolder = holder;
        // Registers the container as the ad view, with its media and icon views and the title and
        // button as click targets.
        nativeAd2.registerViewForInteraction(adViewHolder.adContainer, adViewHolder.adMedia, adViewHolder.adIcon, clickableViews);
        // Set last, after registration, so a holder counts as loaded only once its views are fully
        // filled.
        holder.adLoaded = true;
    }
    
    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }
}
