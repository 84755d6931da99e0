// Stand-in for AppCompat's AppCompatActivity: a fragment host activity with an action bar i() and a back-press dispatcher f.
package b.b.k;

import b.k.a.e_2;

public class h extends e_2 {
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher();
    private a actionBar;

    public a i() {
        if (actionBar == null) {
            actionBar = new a(this);
        }
        return actionBar;
    }

    public class OnBackPressedDispatcher {
        /** Presses Back. */
        public void a() {
            onBackPressed();
        }
    }
}
