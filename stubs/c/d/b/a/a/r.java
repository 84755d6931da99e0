// Stands in for the ad SDK's video controller of a native ad.
package c.d.b.a.a;

public final class r {
    public a_2 a;

    /** Whether the ad has video: no ad here has. */
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.a = callbacks;
    }

    /** Video lifecycle callbacks. */
    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
