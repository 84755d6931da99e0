/*
 * Lazy singleton created by double-checked locking on the class. The volatile field ensures other
 * threads see the fully built instance.
 */
package c.d.d.p;

import java.util.HashSet;

public class d_2 {

    public static volatile d_2 a;

    public d_2() {
        new HashSet<>();
    }

    public static d_2 a() {
        d_2 result = a;
        if (result == null) {
            synchronized(d_2.class) {
                result = a;
                if (result == null) {
                    a = result = new d_2();
                }
            }
        }
        return result;
    }
}
