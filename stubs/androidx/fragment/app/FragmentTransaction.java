// Stand-in for AndroidX's FragmentTransaction: replace(id, fragment) puts the fragment in that container in place of the one there, commit() commits.
package androidx.fragment.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    public abstract int commit();
}
