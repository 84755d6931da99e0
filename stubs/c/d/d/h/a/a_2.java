// Stands in for the component runtime's event publisher; the c.d.d files only take it as a parameter.
package c.d.d.h.a;

public interface a_2 {
}
