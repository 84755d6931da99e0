// Stands in for the ad SDK's native ad: its assets (null when the ad lacks one) and video controller.
package c.d.b.a.a.u;

import c.d.b.a.a.r;

public abstract class k {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    public abstract r h();

    /** Told when a native ad has loaded. */
    public interface a {
        void a(k ad);
    }
}
