// Stand-in for the AndroidX FragmentManager: hands on to the framework's FragmentManager.
package androidx.fragment.app;

/**
 * Delegates to the framework manager; AndroidX runs its own.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
