// Stand-in for AndroidX's fragment manager implementation: keeps one activity's fragments in their containers and takes them through its lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManagerImpl extends FragmentManager {
    /** Lifecycle steps, for the host and for each fragment. */
    static final int NONE = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    final List<Runnable> pending = new ArrayList<>();
    int state = NONE;
    boolean executing;
    boolean destroyed;

    FragmentManagerImpl(FragmentActivity host) {
        this.host = host;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    /** A committed transaction runs on the next main-loop turn, or earlier when the host starts or resumes. */
    void enqueue(Runnable op) {
        pending.add(op);
        new Handler(Looper.getMainLooper()).post(this::execPendingActions);
    }

    void execPendingActions() {
        if (executing || pending.isEmpty()) {
            return;
        }
        executing = true;
        try {
            // Once the host is destroyed, any transactions still queued are dropped without error;
            // AndroidX instead throws IllegalStateException on a commit after its manager is
            // destroyed or its state is saved.
            while (!pending.isEmpty() && !destroyed) {
                pending.remove(0).run();
            }
            pending.clear();
        } finally {
            executing = false;
        }
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.mContainerId == containerId) {
                remove(old);
            }
        }
        ViewGroup container = host.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        add(container, containerId, fragment, null);
    }

    void add(ViewGroup container, int containerId, Fragment fragment, String tag) {
        fragment.mHost = host;
        fragment.mContainer = container;
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        added.add(fragment);
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        boolean hadMenu = fragment.mHasMenu;
        moveTo(fragment, NONE);
        if (hadMenu) {
            host.invalidateOptionsMenu();
        }
    }

    Fragment find(String tag) {
        for (Fragment fragment : added) {
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    /** The host reached a new lifecycle step: every fragment follows. */
    void dispatch(int newState) {
        state = newState;
        destroyed = newState == NONE;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    void moveTo(Fragment f, int target) {
        if (f.mState < CREATED && target >= CREATED) {
            f.mState = CREATED;
            // Saved state is always null here, and onAttach, onViewCreated and onDetach are never
            // called, though AndroidX calls all of them along this path.
            f.onCreate(null);
            f.mView = f.onCreateView(host.getLayoutInflater(), f.mContainer, null);
            if (f.mView != null && f.mContainer != null) {
                f.mContainer.addView(f.mView);
            }
        }
        if (f.mState < STARTED && target >= STARTED) {
            f.mState = STARTED;
            f.onStart();
        }
        if (f.mState < RESUMED && target >= RESUMED) {
            f.mState = RESUMED;
            f.onResume();
        }
        if (f.mState > STARTED && target < RESUMED) {
            f.mState = STARTED;
            f.onPause();
        }
        if (f.mState > CREATED && target < STARTED) {
            f.mState = CREATED;
            f.onStop();
        }
        if (f.mState > NONE && target < CREATED) {
            f.mState = NONE;
            f.onDestroyView();
            if (f.mView != null && f.mContainer != null) {
                f.mContainer.removeView(f.mView);
            }
            f.mView = null;
            f.onDestroy();
            f.mHost = null;
        }
    }
}
