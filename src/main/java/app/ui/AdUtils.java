/*
 * Static helpers shared across screens. They load AdMob and Audience Network banners and
 * interstitials, build a share message, steer an intent toward a preferred app, and check
 * connectivity. Ad unit and placement IDs are public static fields read when each ad object is
 * built, so a change must happen before the matching load call. Both interstitial loaders keep
 * their ad in a static field that the load callback reads back, and they show the ad as soon as it
 * finishes loading. The network check and the share text need only a Context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quarevio.hdplayer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdUtils {

    public static ArrayList<String> history = new ArrayList<>();
    public static int clickCount = 0;
    public static int shownCount = 0;
    public static int backPressCount = 0;
    public static String admobBannerId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String admobInterstitialId = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobRewardId = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String shareText;
    /**
     * Latest AdMob interstitial built by loadAdMobInterstitial. Its listener reads this field
     * rather than a captured local, so a second call replaces the ad that an earlier listener will
     * check and show.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialHelper;


    public static String facebookInterstitialId = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookBannerId = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookNativeId = "YOUR_FACEBOOK_PLACEMENT_ID_3";
    /**
     * Latest Audience Network interstitial. loadFacebookInterstitial sets and returns it, and its
     * onAdLoaded callback reads it.
     */
    public static InterstitialAd facebookInterstitial;

    public AdUtils() {
        new SimpleDateFormat("dd MMM yyyy");
    }

    /**
     * fallbackLayout is hidden only from onAdFailedToLoad; every other callback does nothing.
     */
    public static void loadAdMobBanner(final Context context, RelativeLayout layout, final RelativeLayout fallbackLayout) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        // SMART_BANNER lets the banner width follow the screen width.
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(admobInterstitialId);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        final AdRequest request = adRequest.build();

        adView.loadAd(request);
        layout.addView(adView);
        adView.setAdListener(new AdListener());
        // The second setAdListener replaces the first, so only this anonymous listener receives
        // the banner's callbacks.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                fallbackLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Picks one of four openings at random and appends the app name from resources. It then adds a
     * Play Store link built from this app's package name.
     */
    public static String buildShareMessage(Context context) {
        // This local variable shadows the static shareText field, which this method never writes.
        String shareText = "A beautiful";
        String[] texts;
        try {
            texts = new String[] { "A beautiful", "Cool", "An Awesome", "The best" };
            // Math.round of a value in [0, 4] yields 0 to 4, and the next line folds 4 into 3. As
            // a result, "The best" is drawn for random values of 0.625 and up (3/8 of the time),
            // and "A beautiful" only below 0.125. Example: random 0.9 gives 3.6, which rounds to 4
            // and is folded to index 3.
            int round = Math.round((float) (((Math.random() * 4.0d) + 0.0d)));
            int id = round < 3 ? round : 3;
            shareText = texts[id];
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareText += " application of \"" + context.getString(R.string.app_name) + "\" download from the following link: "+
                "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();

        return shareText;

    }

    /**
     * Builds a fresh interstitial into interstitialHelper and requests an ad. The ad is shown from
     * onAdLoaded the moment loading finishes, not at a later trigger.
     */
    public static void loadAdMobInterstitial(final Context context) {
        interstitialHelper = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialHelper.setAdUnitId(admobBannerId);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();
        interstitialHelper.loadAd(request);

        interstitialHelper.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialHelper.isLoaded()) {
                    interstitialHelper.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

        });
    }

    /**
     * Creates an interstitial with facebookInterstitialId, stores it in facebookInterstitial,
     * starts loading it, and returns the same instance. Only onAdLoaded acts, by showing the ad,
     * so errors and dismissals have no effect.
     */
    public static InterstitialAd loadFacebookInterstitial(Context context) {

        facebookInterstitial = new InterstitialAd(context, facebookInterstitialId);

        InterstitialAdListener facebookListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    System.out.println("AdsAdsFacebbokFacebbokfalse");
                }else {
                    System.out.println("AdsAdsFacebbokFacebboktrue");
                }
                System.out.println("AdsAdsFacebbokFacebbokLoad");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener travels with the load configuration rather than being set on the ad object.
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(facebookListener)
                        .build());
        return facebookInterstitial;
    }

    /**
     * Narrows intent to the first resolving activity whose lower-cased package name starts with
     * packageName. packageName is compared as given, so it must be lower case to match. With no
     * match, the intent is left unchanged.
     */
    public static void setPreferredPackage(Context context, Intent intent, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            Log.e("packageName:", "" + ri.activityInfo.packageName.toLowerCase());

            // This is a prefix test, so "com.example" also matches "com.example.app". The first
            // match in queryIntentActivities order wins.
            if (ri.activityInfo.packageName.toLowerCase().startsWith(packageName)) {
                // The original-case package name is stored, not the lower-cased copy used for
                // matching.
                intent.setPackage(ri.activityInfo.packageName);
                break;

            }
        }
    }

    /**
     * Adds a 50dp-high Audience Network banner to facebookAdViewRoot before requesting an ad.
     * EmptyAdListener means nothing reacts to a load success or failure.
     */
    public static void loadFacebookBanner(Context context, RelativeLayout facebookAdViewRoot) {
        AdView facebookAd = new AdView(context, facebookBannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        facebookAdViewRoot.addView(facebookAd);

        // Request an ad
        facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                        .withAdListener(new EmptyAdListener())
                        .build());
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false. Reading the active network needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


}
