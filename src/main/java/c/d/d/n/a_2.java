/*
 * Generic interface with a type parameter and no members.
 */
package c.d.d.n;

public interface a_2<T> {

}
