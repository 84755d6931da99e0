// Stands in for the component runtime's app options; the c.d.d files only take them as a parameter.
package c.d.d.l;

public final class c_2 {
}
