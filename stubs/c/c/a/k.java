// Stands in for the image loader's request manager: starts a request for a picture or video.
package c.c.a;

import android.content.Context;

public class k {
    public final Context a;

    public k(Context context) {
        this.a = context;
    }

    /** A request for model: a path, a File or a Uri. */
    public j a(Object model) {
        return new j(a, model);
    }
}
