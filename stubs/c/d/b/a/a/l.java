// Stands in for the ad SDK's interstitial: never loads or shows; every load reports no fill.
package c.d.b.a.a;

import com.google.android.gms.ads.AdListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    public final Context a;
    public String b;
    public AdListener c;

    public l(Context context) {
        this.a = context;
    }

    public void a(String unitId) {
        this.b = unitId;
    }

    public void a(AdListener listener) {
        this.c = listener;
    }

    /** Loads: no ad comes, and the listener set when the answer arrives hears error 3 (no fill). */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c != null) {
                c.onAdFailedToLoad(3);
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void b() {
    }
}
