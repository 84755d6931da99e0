/*
 * Interface with no members; d_2 implements it and registers under it.
 */
package c.d.d.m;

public interface f_2 {

}
