/*
 * Provider interface whose get() supplies a value of type T on demand.
 */
package c.d.d.n;

public interface b_2<T> {

    T get();
}
