// Stands in for the ad SDK's banner size.
package c.d.b.a.a;

public final class f_2 {
    /** The banner as wide as the screen. */
    public static final f_2 f = new f_2();
}
