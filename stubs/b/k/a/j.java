// Stand-in for AndroidX's FragmentManager: the type an activity's b() hands out; b.k.a.k does the work.
package b.k.a;

public abstract class j {
}
