// Stands in for Kotlin's intrinsics as compiled Java calls them; hands on to kotlin.jvm.internal.Intrinsics.
package d.g.b;

import kotlin.jvm.internal.Intrinsics;

public class a_2 {

    /** Throws when a non-null parameter is null. */
    public static void a(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
