/*
 * Walks the given e_2 set, casting each entry to a_2 and reading its name and version. Any element
 * that is not an a_2 throws ClassCastException.
 */
package c.d.d.p;

import java.util.Set;

public class c_2 implements h {

    public c_2(Set<e_2> libraryInfoSet, d_2 libraryRegistry) {
        for (e_2 library : libraryInfoSet) {
            a_2 libraryVersion = (a_2) library;
            String libraryName = libraryVersion.a;
            String version = libraryVersion.b;
        }
    }
}
