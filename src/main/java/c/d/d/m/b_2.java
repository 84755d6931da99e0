/*
 * Stateless singleton factory that builds a d_2 from the Context and the e_2 set found in the
 * container.
 */
package c.d.d.m;

import android.content.Context;

import c.d.d.i.i;

public final class b_2 implements i {
    public static final b_2 a = new b_2();

    @Override
    public Object a(c.d.d.i.e_2 container) {
        return new d_2(
                container.a(Context.class), container.b(e_2.class));
    }
}
