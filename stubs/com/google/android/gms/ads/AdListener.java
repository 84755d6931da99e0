// Stands in for the Google Mobile Ads SDK's AdListener; every callback does nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    /** Failed to load, with the error code (3: no fill). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
