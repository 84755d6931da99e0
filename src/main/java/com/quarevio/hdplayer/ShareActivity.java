/*
 * Previews the image whose path is read from the static AdUtils.shareText and offers four share
 * buttons, plus one native ad shown in R.id.rl_ads. Each share button passes a target string to
 * shareTo. shareTo wraps the file in a FileProvider content URI and opens a chooser after
 * AdUtils.setPreferredPackage has handled the intent. The ad is loaded once from onCreate with an
 * AdLoader that starts video muted and reports events to ShareVisibilityListener. The loaded-ad
 * callback fills an inflated UnifiedNativeAdView, and nativeAd holds the shown ad until onDestroy
 * releases it. AdUtils.shareText has to be set before this activity starts, as ItemShareActviity
 * does.
 */
package com.quarevio.hdplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import app.ui.AdUtils;
import app.ui.ShareAdapterListener;
import app.ui.ShareVisibilityListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener  {
    public ImageView backButton;
    public ImageView shareImage;
    public RelativeLayout borderLayout;
    public LinearLayout moreButton,instagramButton,facebookButton,whatsappButton;
    /**
     * The native ad currently shown, or null before the first load. Owned by this activity and
     * destroyed when it is replaced or the activity ends.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Stores the builder so the loaded-ad callback, options and listener are all set on one object
     * before build.
     */
    public AdLoader.Builder adLoaderBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024,1024);
        setContentView(R.layout.new_share_layout);
        getSupportActionBar().hide();

        findViewById(R.id.img_back_).setOnClickListener(v->{
            finish();
        });

        borderLayout = (RelativeLayout) findViewById(R.id.rl_remove_border);
        backButton = (ImageView)findViewById(R.id.img_back_);
        moreButton = (LinearLayout)findViewById(R.id.ll_more);
        instagramButton = (LinearLayout)findViewById(R.id.ll_insta);
        facebookButton = (LinearLayout) findViewById(R.id.ll_fb);
        whatsappButton = (LinearLayout) findViewById(R.id.ll_wp);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreButton.setOnClickListener( this );


        shareImage = (ImageView)findViewById(R.id.img_share);

        String caption = "Path  ";
        String imagePath = AdUtils.shareText;
        Log.e("Tag", caption + imagePath);
        // decodeFile returns null when the path cannot be decoded, which leaves the preview empty
        // rather than failing.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        shareImage.setImageBitmap(bmp);


        // Uses AdUtils.admobRewardId as the ad unit for this native ad; SplashAct fills that field
        // at startup.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdUtils.admobRewardId);

        adLoaderBuilder = builder;

        // OnUnifiedNativeAdLoadedListener implementation.
        adLoaderBuilder.forUnifiedNativeAd(unifiedNativeAd -> {
            // Destroy the previously shown ad before replacing it.
            if (nativeAd != null) {
                // Only the newest ad is kept in nativeAd, and the older one is released before the
                // field is overwritten.
                nativeAd.destroy();
            }
            // Stored before the view is built so that a later load or onDestroy can release this
            // ad.
            nativeAd = unifiedNativeAd;
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.rl_ads);
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
            // Registering each asset view with the ad view lets the ads SDK know which views show
            // which assets.
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            // Hide the assets that this ad does not provide.
            if (unifiedNativeAd.getBody() == null) {
                // Missing text assets use INVISIBLE, which keeps their layout space, while a
                // missing icon below uses GONE and collapses it.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            }

            if (unifiedNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }

            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(unifiedNativeAd);


            // Get the video controller for the ad.
            VideoController vc = unifiedNativeAd.getVideoController();

            // Register video lifecycle callbacks only when the ad has video content.
            if (vc.hasVideoContent()) {
                // ShareAdapterListener receives this activity and gets the video's lifecycle
                // events.
                vc.setVideoLifecycleCallbacks(new ShareAdapterListener(ShareActivity.this));
            }

            // Clears the container first, so a second loaded ad replaces the previous view instead
            // of stacking beside it.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        });




        // Set the options for the ad loader.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in the native ad starts without sound.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions options = videoOptionsBuilder.build();

        // Assign your options to the UnifiedNativeAdOptions builder.
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(options);

// Apply the UnifiedNativeAdOptions to the builder before building the AdLoader.
        adLoaderBuilder.withNativeAdOptions(nativeOptionsBuilder.build());

// Assign the AdListener and create the new AdLoader.
        adLoaderBuilder.withAdListener(new ShareVisibilityListener(ShareActivity.this));
        // All options and listeners are set on the builder before build, because they are fixed
        // into the loader at that point.
        AdLoader adLoader = adLoaderBuilder.build();

// Load your ad with the AdRequest object.
        adLoader.loadAd(new AdRequest.Builder().build());



    }

    @Override
    public void onDestroy() {
        // The ad last shown is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        String uriString = AdUtils.shareText;
        Uri uri = Uri.parse(uriString);
        String whatsappPackage = null;
        // Maps each button id to a target string for shareTo. The generic button passes "Allshare"
        // instead of a package name.
        switch (v.getId()){

            // img_back_ is given its own lambda in onCreate and is not registered with this
            // listener.
            case R.id. img_back_:
                finish();
                break;
            case R.id.ll_wp:
                whatsappPackage = "com.whatsapp";
                shareTo(whatsappPackage);
                break;
            case R.id.ll_fb:
                whatsappPackage = "com.facebook.katana";
                shareTo(whatsappPackage);
                break;
            case R.id.ll_insta:
                whatsappPackage = "com.instagram.android";
                shareTo(whatsappPackage);
                break;

            case R.id.ll_more:
                whatsappPackage = "Allshare";
                shareTo(whatsappPackage);
                break;

        }
    }
    /**
     * Shares the image at AdUtils.shareText through a chooser. The authority built here must match
     * the provider's declared authority. Any exception in this block is printed and the share is
     * dropped with a toast telling the user.
     */
    public final void shareTo(String whatsappPackage){

        String appName = getString(R.string.app_name);
        String imagePath = AdUtils.shareText;

        try {

            File file = new File(imagePath);
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, and the catch below turns that into the toast.
            Uri photoURI = FileProvider.getUriForFile(
                    ShareActivity.this ,
                    this.getApplicationContext().getPackageName() + ".my.package.name.provider", file );

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM,
                    photoURI );
            // String concatenation turns whatever AdUtils.buildShareMessage returns into a String,
            // so a null result is sent as the text "null".
            whatsappIntent.putExtra(Intent.EXTRA_TEXT ,   ""+ AdUtils.buildShareMessage(ShareActivity.this));

            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, appName.toString());
            whatsappIntent.setType("image/*");
            // Lets the app that receives the intent read the content URI without holding storage
            // permission itself.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Hands the intent and the target string to AdUtils before the chooser wraps it.
            AdUtils.setPreferredPackage(ShareActivity.this, whatsappIntent, whatsappPackage);
            Intent chooser = Intent.createChooser(whatsappIntent, "Share image by...");


            // Started for result with request code 108.
            startActivityForResult(chooser, 108);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong try again", Toast.LENGTH_LONG).show();
        }
    }

}
