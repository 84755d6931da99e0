// Stands in for the ad SDK's banner view: shows nothing; every load reports no fill.
package c.d.b.a.a;

import com.google.android.gms.ads.AdListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public f_2 a;
    public String b;
    public AdListener c;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
        this.a = size;
    }

    public void setAdUnitId(String unitId) {
        this.b = unitId;
    }

    public void setAdListener(AdListener listener) {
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
}
