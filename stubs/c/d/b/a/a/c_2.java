// Stands in for the ad SDK's ad listener; every callback does nothing unless overridden.
package c.d.b.a.a;

public class c_2 {
    /** Failed to load, with the error code (3: no fill). */
    public void b(int errorCode) {
    }

    /** Closed. */
    public void k() {
    }

    /** Loaded. */
    public void t() {
    }

    /** Left the application. */
    public void m() {
    }

    /** Opened. */
    public void s() {
    }

    /** Clicked. */
    public void u() {
    }
}
