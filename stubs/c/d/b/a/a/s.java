// Stands in for the ad SDK's video options.
package c.d.b.a.a;

public final class s {
    public final boolean a;

    public s(a_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
