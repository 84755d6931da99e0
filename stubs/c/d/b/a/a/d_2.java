// Stands in for the ad SDK's native ad loader: every load reports no fill to its ad listener.
package c.d.b.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public final AdListener a;

    d_2(AdListener listener) {
        this.a = listener;
    }

    /** Loads: no ad comes, so the native-ad listener is never called and the ad listener hears error 3. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (a != null) {
                a.onAdFailedToLoad(3);
            }
        });
    }

    public static final class a_2 {
        public final Context a;
        public final String b;
        public c.d.b.a.a.u.k.a c;
        public c.d.b.a.a.u.d_2 d;
        public AdListener e;

        public a_2(Context context, String unitId) {
            this.a = context;
            this.b = unitId;
        }

        public a_2 a(c.d.b.a.a.u.k.a loadedListener) {
            this.c = loadedListener;
            return this;
        }

        public a_2 a(c.d.b.a.a.u.d_2 options) {
            this.d = options;
            return this;
        }

        public a_2 a(AdListener listener) {
            this.e = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(e);
        }
    }
}
