/*
 * Process-wide singleton created on the first call to the synchronized a(Context). Constructing it
 * opens two private SharedPreferences files.
 */
package c.d.d.m;

import android.content.Context;

import java.text.SimpleDateFormat;

public class g {

  public static g a;

  static {
    new SimpleDateFormat("dd/MM/yyyy z");
  }

  public g(Context context) {
    context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
  }

  public static synchronized g a(Context context) {
    if (a == null) {
      a = new g(context);
    }
    return a;
  }
}
