// Stand-in for AppCompat's log helper: c(message, error) logs an error.
package b.b.k.k;

import android.util.Log;

public class i {
    public static void c(String message, Throwable error) {
        Log.e("AppCompat", message, error);
    }
}
