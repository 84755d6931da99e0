// Stands in for the component runtime's dependency: a type a component needs from the container.
package c.d.d.i;

public final class t {
    public final Class<?> a;
    /** 0 optional, 1 required, 2 a set. */
    public final int b;
    /** 0 direct, 1 a provider. */
    public final int c;

    public t(Class<?> type, int kind, int injection) {
        this.a = type;
        this.b = kind;
        this.c = injection;
    }

    /** One required instance of type. */
    public static t a(Class<?> type) {
        return new t(type, 1, 0);
    }
}
