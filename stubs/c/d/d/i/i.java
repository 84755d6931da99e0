// Stands in for the component runtime's factory: builds a component's instance from the container.
package c.d.d.i;

public interface i {

    Object a(e_2 container);
}
