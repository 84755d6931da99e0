// Stands in for the ad SDK's ad request; this stand-in sends it nowhere.
package c.d.b.a.a;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
