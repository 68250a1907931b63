// Stand-in for the AndroidX FragmentTransaction: hands on to the framework's FragmentTransaction.
package androidx.fragment.app;

/**
 * Delegates to the framework transaction; AndroidX's runs its own.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of the one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
