// Stands in for the Google Mobile Ads SDK's internal UnifiedNativeAd implementation; no ad loads in this stand-in,
// so none is ever made.
package c.d.b.a.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class b5 extends UnifiedNativeAd {
    /** The ad's engine. */
    public a_2 a;
    /** The ad's icon, null when it has none. */
    public c_2 c_4;

    /** Releases the ad's engine; a RemoteException is logged, not thrown. */
    @Override
    public void destroy() {
        try {
            a.destroy();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
        }
    }

    public interface a_2 {
        /** Releases the ad. */
        void destroy() throws RemoteException;
    }

    public static final class c_2 {
        public Drawable b_4;
    }
}
