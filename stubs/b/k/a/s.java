// Stand-in for AndroidX's FragmentTransaction: a(id, fragment) puts the fragment in that container in place of the one there, a() commits.
package b.k.a;

import androidx.fragment.app.Fragment;

public abstract class s {
    public abstract s a(int containerViewId, Fragment fragment);

    public abstract int a();
}
