// Stands in for the image loader's entry point: hands out request managers.
package c.c.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    private static final b_2 a = new b_2();

    /** A request manager for context. */
    public static k c(Context context) {
        return new k(context);
    }

    /** The loader; its a(Activity) gives that activity's request manager. */
    public static b_2 b(Context context) {
        return a;
    }

    public k a(Activity activity) {
        return new k(activity);
    }
}
