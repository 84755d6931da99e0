/*
 * Wraps a content adapter and inserts com.facebook.ads native ad rows into its RecyclerView at a
 * fixed interval. Every (adItemInterval + 1)-th position is an ad row, and any other position is
 * shifted down by the number of ads before it, then handed to the wrapped adapter. Ad rows are
 * inflated from the configured layout, with the native ad layout added into its container. Binding
 * one starts a NativeAd load, and the AdLoadListener fills the holder when the ad arrives. With a
 * GridLayoutManager in the config, an AdSpanSizeLookup is installed so ad rows span the whole row.
 */
package app.ads.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.quarevio.hdplayer.R;

/**
 * View type 900 marks ad rows and all other types come from the wrapped adapter, so the wrapped
 * adapter must not return 900 itself.
 */
public class AdAdapter extends WrappedAdapter {
    
    /**
     * The same config is read by AdSpanSizeLookup on every getSpanSize call, so adItemInterval and
     * gridLayoutManager have to match what this adapter uses.
     */
    public final AdConfig config;
    
    /**
     * Keeps the ad row's views together with per-holder load state that outlives a single bind.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to true only by AdLoadListener.onAdLoaded. When alwaysShowAds is false, it stops
         * further requests for this holder.
         */
        public boolean adLoaded;
        /**
         * The holder's latest requested ad. AdLoadListener compares against it to ignore older
         * loads, and the next request destroys it.
         */
        public NativeAd nativeAd;
        public LinearLayout adContainer;
        public ImageView adIcon;
        public TextView adTitle;
        public MediaView adMedia;
        public TextView adSocialContext;
        public TextView adBody;
        public Button adCallToAction;
        public LinearLayout adChoicesContainer;
        
        public AdViewHolder(View view) {
            super(view);
            this.adLoaded = false;
            // These ids come from item_fb_native_ad, which onCreateViewHolder adds inside the row,
            // so looking them up from the row root finds them.
            this.adContainer = (LinearLayout) view.findViewById(R.id.fb_native_ad_container);
            this.adIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
            this.adTitle = (TextView) view.findViewById(R.id.native_ad_title);
            this.adMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            this.adSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            this.adBody = (TextView) view.findViewById(R.id.native_ad_body);
            this.adCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
            this.adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
        }
    }
    
    public AdAdapter(AdConfig adConfig, AdLoadListener onAdLoadCallback) {
        super(adConfig.adapter);
        this.config = adConfig;
        
        GridLayoutManager layoutManager = config.gridLayoutManager;
        if (layoutManager != null) {
            final int numOfCol = layoutManager.getSpanCount();
            // When each wrapped item takes one span, a full group of items fills whole rows before
            // each full-width ad. With 2 columns an interval of 10 passes; with 3 columns, 10 % 3
            // = 1 and construction throws.
            if (config.adItemInterval % numOfCol != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", 
                    Integer.valueOf(config.adItemInterval),
                    Integer.valueOf(numOfCol)));
            }
        }
        // The lookup is replaced only after the interval check has passed.
        if (config.gridLayoutManager != null) {
            final GridLayoutManager.SpanSizeLookup delegate = config.gridLayoutManager.getSpanSizeLookup();
            // The earlier lookup is kept as the delegate and answers for the wrapped items.
            config.gridLayoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this, delegate));
        }
        
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 900) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // With alwaysShowAds, a fresh NativeAd is requested on every bind. Otherwise one is
            // requested only until a load succeeds. The holder's previous ad is destroyed.
            if (this.config.alwaysShowAds || !adViewHolder.adLoaded) {
                // Each request builds a new NativeAd from the row's context and the configured
                // placement id.
                final NativeAd nativeAd = new NativeAd(adViewHolder.adContainer.getContext(), this.config.placementId);
                if (adViewHolder.nativeAd != null) {
                    adViewHolder.nativeAd.destroy();
                }
                adViewHolder.nativeAd = nativeAd;
                // The listener is bound to this ad and this holder, so a late callback can be
                // matched against holder.nativeAd.
                final AdLoadListener nativeAdListener = new AdLoadListener(this, nativeAd, adViewHolder);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                return;
            }
            return;
        }
        
        // Maps a content position to its wrapped index by subtracting the ads at or before it.
        // With interval 10, position 11 gives 11 - 12/11 = 10.
        this.wrapped.onBindViewHolder(holder, position - ((position + 1) / (this.config.adItemInterval + 1)));
    }

    @Override
    public int getItemViewType(int position) {
        // Every (adItemInterval + 1)-th position holds an ad; the others map back to the wrapped items.
        if ((position + 1) % (this.config.adItemInterval + 1) == 0) {
            return 900;
        }
        
        // Ad positions have already returned, so the same subtraction yields the wrapped item's
        // index. With interval 10, position 22 gives 22 - 23/11 = 20.
        return super.getItemViewType(position - ((position + 1) / (this.config.adItemInterval + 1)));
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Adds one ad per full group of items. With interval 10, 25 items give 27 rows (ads at 10
        // and 21), and 10 items give 11 rows with the ad last. An interval of 0 throws
        // ArithmeticException here.
        return (itemCount / this.config.adItemInterval) + itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The outer layout is config.layoutRes, and config.containerId must name a ViewGroup
        // inside it to receive the native ad layout.
        if (viewType == 900) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final View itemView = layoutInflater.inflate(this.config.layoutRes, parent, false);
            final ViewGroup viewGroup = (ViewGroup) itemView.findViewById(this.config.containerId);
            final LinearLayout fbNativeAdLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_fb_native_ad, parent, false);
            viewGroup.addView(fbNativeAdLayout);
            return new AdViewHolder(itemView);
        }
        
        return this.wrapped.onCreateViewHolder(parent, viewType);
    }

    public static class AdConfig {
        public String placementId;
        public RecyclerView.Adapter adapter;
        public int adItemInterval;
        public boolean alwaysShowAds;
        public int layoutRes;
        public int containerId;
        public GridLayoutManager gridLayoutManager;

        /**
         * Fields start at Java defaults, so gridLayoutManager is null until a caller sets it.
         */
        public AdConfig(AdLoadListener listener) {
        }
    }

    public static class AdConfigBuilder {
        public final AdConfig config;

        public AdAdapter build() {
            // The load listener argument is passed as null.
            return new AdAdapter(this.config, null);
        }
        
        public AdConfigBuilder(AdConfig adConfig) {
            this.config = adConfig;
        }
        
        /**
         * Defaults are an interval of 10, a new ad on every bind, the outline layout and its
         * ad_container. No grid layout manager is set, so the constructor skips the span check and
         * the lookup unless config.gridLayoutManager is set before build.
         */
        public static AdConfigBuilder create(String adKey2, RecyclerView.Adapter adapter2) {
            AdConfig adConfig = new AdConfig(null);
            adConfig.placementId = adKey2;
            adConfig.adapter = adapter2;
            adConfig.adItemInterval = 10;
            adConfig.layoutRes = R.layout.status_item_fb_native_ad_outline;
            adConfig.containerId = R.id.ad_container;
            adConfig.alwaysShowAds = true;
            return new AdConfigBuilder(adConfig);
        }
    }
}
