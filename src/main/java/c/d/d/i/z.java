package c.d.d.i;

/**
 * Resolves the wrapped provider once, caches its value and releases the provider afterwards.
 */
public class z<T> implements c.d.d.n.b_2<T> {
    public static final Object c = new Object();
    public volatile Object a = c;
    public volatile c.d.d.n.b_2<T> b;

    public z(c.d.d.n.b_2<T> provider) {
        this.b = provider;
    }

    @Override
    public T get() {
        // Sentinel c marks "not yet resolved", so a null returned by the provider is still cached
        // and not fetched again.
        Object obj = a;
        if (obj == c) {
            synchronized (this) {
                obj = a;
                if (obj == c) {
                    obj = b.get();
                    a = obj;
                    // The provider is called at most once; dropping it lets it be
                    // garbage-collected.
                    b = null;
                }
            }
        }
        return (T) obj;
    }
}
