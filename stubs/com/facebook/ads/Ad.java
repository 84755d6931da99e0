// Stands in for the Facebook ad SDK's ad, and the load config that carries a load's listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {

    final class LoadConfig<L extends AdListener> {
        private final Ad ad;
        private L listener;

        LoadConfig(Ad ad) {
            this.ad = ad;
        }

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }

        /** No ad comes: the listener hears the no-fill error on the main looper, as a network answer would come. */
        void noFill() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            });
        }
    }
}
