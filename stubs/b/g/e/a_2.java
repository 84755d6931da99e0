// Stand-in for AndroidX's ContextCompat (obfuscated name): a colour of the context's theme, and the device-protected storage context.
package b.g.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    public static Context a(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
