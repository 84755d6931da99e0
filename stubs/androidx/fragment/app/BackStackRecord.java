// Stand-in for AndroidX's BackStackRecord: a transaction on a FragmentManagerImpl, run on the next main-loop turn after commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord extends FragmentTransaction {
    private final FragmentManagerImpl manager;
    private final List<Runnable> ops = new ArrayList<>();

    BackStackRecord(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    @Override
    public int commit() {
        manager.enqueue(() -> {
            for (Runnable op : ops) {
                op.run();
            }
        });
        return -1;
    }
}
