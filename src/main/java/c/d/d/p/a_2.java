/*
 * Immutable pair of a library name and a version. Both are required, so a null for either throws
 * NullPointerException.
 */
package c.d.d.p;

public final class a_2 extends e_2 {

    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.b = version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof e_2) {
            a_2 that = (a_2) o;
            return this.a.equals(that.a) && this.b.equals(that.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in turn. Overflow wraps, so equal
        // name and version always give equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.a.hashCode();
        h$ *= 1000003;
        h$ ^= this.b.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Example: name core with version 1.2 gives LibraryVersion{libraryName=core, version=1.2}.
        return "LibraryVersion{"
                + "libraryName=" + a + ", "
                + "version=" + b
                + "}";
    }

}
