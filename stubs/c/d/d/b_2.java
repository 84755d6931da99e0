// Stands in for the component runtime's app object; the c.d.d files only take it as a parameter.
package c.d.d;

public class b_2 {
}
