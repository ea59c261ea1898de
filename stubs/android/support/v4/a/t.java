package android.support.v4.a;

import android.support.v4.app.FragmentTransaction;

/**
 * Bridge kept under the short name for a fragment transaction: wraps the support-library
 * FragmentTransaction.
 */
public class t {

    private final FragmentTransaction transaction;

    public t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public t a(int containerViewId, j fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** replace with a tag */
    public t a(int containerViewId, j fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** addToBackStack */
    public t a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
