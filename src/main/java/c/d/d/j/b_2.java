/*
 * Class whose one constructor takes an app object and an a_2 publisher.
 */
package c.d.d.j;

import c.d.d.h.a.a_2;

import java.util.HashMap;

public class b_2 {

    public b_2(c.d.d.b_2 app, a_2 publisher) {
        new HashMap<>();
    }
}
