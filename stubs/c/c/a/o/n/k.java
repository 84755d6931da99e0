// Stands in for the image loader's cache strategy.
package c.c.a.o.n;

public final class k {
    /** Keep decoded pictures for later loads of the same unchanged file. */
    public static final k a = new k(true);

    public final boolean b;

    private k(boolean keep) {
        this.b = keep;
    }
}
