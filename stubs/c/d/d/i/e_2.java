// Stands in for the component runtime's container, which the runtime hands to each factory.
package c.d.d.i;

import java.util.Set;

public interface e_2 {

    /** The one instance registered for type. */
    <T> T a(Class<T> type);

    /** Every instance registered for type. */
    <T> Set<T> b(Class<T> type);
}
