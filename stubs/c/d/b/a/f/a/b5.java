// Stands in for the ad SDK's native ad implementation; no ad loads in this stand-in, so none is ever made.
package c.d.b.a.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public abstract class b5 extends c.d.b.a.a.u.k {
    /** The ad's engine. */
    public a_2 a;
    /** The ad's icon, null when it has none. */
    public c_2 c_4;

    public interface a_2 {
        /** Releases the ad. */
        void destroy() throws RemoteException;
    }

    public static final class c_2 {
        public Drawable b_4;
    }
}
