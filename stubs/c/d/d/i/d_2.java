// Stands in for the component runtime's component: the type it provides, its dependencies and its factory.
package c.d.d.i;

import java.util.ArrayList;
import java.util.List;

public final class d_2<T> {
    public final Class<T> a;
    public final List<t> b;
    public final i c;

    private d_2(Class<T> type, List<t> dependencies, i factory) {
        this.a = type;
        this.b = dependencies;
        this.c = factory;
    }

    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    public static final class b_2<T> {
        private final Class<T> a;
        private final List<t> b = new ArrayList<>();
        private i c;

        b_2(Class<T> type) {
            this.a = type;
        }

        public b_2<T> a(t dependency) {
            b.add(dependency);
            return this;
        }

        public b_2<T> a(i factory) {
            this.c = factory;
            return this;
        }

        public d_2<T> a() {
            return new d_2<>(a, new ArrayList<>(b), c);
        }
    }
}
