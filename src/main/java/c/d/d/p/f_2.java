/*
 * Factory that builds an a_2 from a fixed library name and a version string. The g extractor reads
 * that version from the container's Context.
 */
package c.d.d.p;

import android.content.Context;

import c.d.d.i.i;

public final class f_2 implements i {

    public final String a;
    public final g b;

    public f_2(String libraryName, g extractor) {
        this.a = libraryName;
        this.b = extractor;
    }

    @Override
    public Object a(c.d.d.i.e_2 container) {
        String libraryName = this.a;
        String v = b.a((Context) container.a(Context.class));
        return new a_2(libraryName, v);
    }
}
