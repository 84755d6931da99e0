// Stands in for the image loader's request options: how a request shows and keeps its picture.
package c.c.a.s;

import c.c.a.o.n.k;

public class a {
    public boolean b;
    public int c;
    public int d;
    public k e;

    /** Sets the cache strategy; callers cast the result back to their request. */
    public a a(k strategy) {
        this.e = strategy;
        return this;
    }
}
