// Stand-in for AndroidX's FragmentManager: the type an activity's getSupportFragmentManager() hands out; FragmentManagerImpl does the work.
package androidx.fragment.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
}
