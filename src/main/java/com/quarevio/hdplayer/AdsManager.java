package com.quarevio.hdplayer;

import app.ui.AdUtils;

/**
 * Shows the interstitial kept in AdUtils.interstitialHelper once it has loaded; otherwise nothing
 * happens.
 */
public class AdsManager {

    public static void showExitAd() {
        // The null check comes first so isLoaded is never called on a missing helper.
        if (AdUtils.interstitialHelper != null && AdUtils.interstitialHelper.isLoaded()) {
            AdUtils.interstitialHelper.show();
        }
    }
}
