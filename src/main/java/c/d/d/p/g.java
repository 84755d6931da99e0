/*
 * Extracts a string from a value of type T through a().
 */
package c.d.d.p;

public interface g<T> {

    String a(T t);
}
