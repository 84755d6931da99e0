// Stands in for the ad SDK's native ad options.
package c.d.b.a.a.u;

import c.d.b.a.a.s;

public final class d_2 {
    public final s a;

    d_2(a_2 builder) {
        this.a = builder.e;
    }

    public static final class a_2 {
        /** Video options. */
        public s e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
