// Stand-in for AndroidX's ContextCompat: a drawable and a colour of the context's theme, and the device-protected storage context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /**
     * Calls the platform method on every API level; AndroidX returns null below API 24 instead.
     */
    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
