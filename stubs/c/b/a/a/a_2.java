// Stands in for the compiler's string-concatenation helper.
package c.b.a.a;

public class a_2 {

    /** A StringBuilder holding s, to append to. */
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }

    /** s and t joined. */
    public static String a(String s, String t) {
        return s + t;
    }
}
