// Stand-in for the AndroidX FragmentTransaction (shrunk name b.l.a.q): hands on to the framework's FragmentTransaction.
package b.l.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class q {
    private final FragmentTransaction transaction;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of the one there. */
    public q a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
