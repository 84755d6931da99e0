// Stands in for the Google Mobile Ads SDK's AdRequest; this stand-in sends it nowhere.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
