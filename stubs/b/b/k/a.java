// Stand-in for AppCompat's ActionBar: hides and titles the platform action bar of its activity.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class a {
    private final Activity activity;

    public a(Activity activity) {
        this.activity = activity;
    }

    /** Hides the bar. */
    public void d() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
