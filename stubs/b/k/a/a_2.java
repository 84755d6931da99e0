// Stand-in for AndroidX's BackStackRecord: a transaction on a b.k.a.k, run on the next main-loop turn after commit.
package b.k.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends s {
    private final k manager;
    private final List<Runnable> ops = new ArrayList<>();

    public a_2(k manager) {
        this.manager = manager;
    }

    @Override
    public s a(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    @Override
    public int a() {
        manager.enqueue(() -> {
            for (Runnable op : ops) {
                op.run();
            }
        });
        return -1;
    }
}
