/*
 * Opens a per-key private preferences file and reads the default data-collection flag. It looks
 * first in those preferences and, if the key is absent there, in the app manifest's meta-data.
 */
package c.d.d.o;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import c.d.d.l.c_2;

public class a_2 {
    public final Context a;
    public final SharedPreferences b_4;

    public a_2(Context context, String persistenceKey, c_2 firebaseOptions) {
        // On API 24 and above, device-protected storage is used, so the file can be read before
        // the user unlocks the device.
        if (Build.VERSION.SDK_INT >= 24) {
            context = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.a = context;

        this.b_4 =
                this.a.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + persistenceKey, 0 /* Context.MODE_PRIVATE */);

        // A value in preferences takes precedence; the manifest is consulted only when the key is
        // absent.
        if (b_4.contains("firebase_data_collection_default_enabled")) {
            b_4.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // manifest
            try {
                // A missing package name is swallowed below, and a null PackageManager or missing
                // meta-data key skips the lookup.
                PackageManager packageManager = this.a.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(
                                    this.a.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Do nothing
            }
        }
    }
}
