/*
 * Unchecked exception carrying a message and, optionally, an underlying cause.
 */
package c.d.d.i;

public class y extends RuntimeException {

    public y(String message) {
        super(message);
    }

    public y(String message, Throwable cause) {
        super(message, cause);
    }
}
