package android.support.v4.a;

import android.support.v4.app.FragmentManager;

/**
 * Bridge under a short name for the fragment manager that {@link j#n()} hands out: wraps the
 * support-library FragmentManager.
 */
public class o {

    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public t a() {
        return new t(manager.beginTransaction());
    }

    /** popBackStack */
    public void b() {
        manager.popBackStack();
    }
}
