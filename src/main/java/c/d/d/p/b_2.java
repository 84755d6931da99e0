/*
 * Singleton factory that builds c_2 from the container's e_2 set and the shared d_2 instance.
 */
package c.d.d.p;

import c.d.d.i.i;

public final class b_2 implements i {
    public static final b_2 a = new b_2();

    @Override
    public Object a(c.d.d.i.e_2 container) {
        return new c_2(container.b(e_2.class), d_2.a());
    }

}
