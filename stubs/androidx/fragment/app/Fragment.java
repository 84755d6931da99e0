// Stand-in for AndroidX's Fragment: a part of a screen that the b.k.a.k fragment manager puts into a container and takes through its host's lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.k.a.e_2;

/**
 * Each lifecycle step has a plain name, which the manager calls, and a short name, which the
 * plain one calls unless a subclass overrides it.
 */
public class Fragment {
    /** Arguments. */
    public Bundle g;
    /** "super was called": set by the base version of each lifecycle step. */
    public boolean F;

    // Kept by b.k.a.k: host, view, container, tag, lifecycle step reached, options menu flag.
    public e_2 mHost;
    public View mView;
    public ViewGroup mContainer;
    public int mContainerId;
    public String mTag;
    public int mState;
    public boolean mHasMenu;

    public void e(Bundle arguments) {
        g = arguments;
    }

    public e_2 i() {
        return mHost;
    }

    public e_2 getActivity() {
        return mHost;
    }

    public Context m() {
        return mHost;
    }

    public Resources s() {
        return mHost.getResources();
    }

    public void a(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (mHasMenu != hasMenu) {
            mHasMenu = hasMenu;
            if (mHost != null) {
                mHost.invalidateOptionsMenu();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
        F = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
        F = true;
    }

    public void onResume() {
        E();
    }

    public void E() {
        F = true;
    }

    public void onPause() {
        D();
    }

    public void D() {
        F = true;
    }

    public void onStop() {
        F = true;
    }

    /** The view is going. */
    public void A() {
        F = true;
    }

    public void onDestroy() {
        z();
    }

    public void z() {
        F = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
