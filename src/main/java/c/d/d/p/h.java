/*
 * Interface with no members, implemented by c_2.
 */
package c.d.d.p;

public interface h {

}
