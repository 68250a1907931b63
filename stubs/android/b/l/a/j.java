// Stand-in for the AndroidX FragmentManager (shrunk package b.l.a): hands on to the framework's FragmentManager.
package b.l.a;

import android.app.FragmentManager;

public class j {
    private final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public q a() {
        return new q(manager.beginTransaction());
    }
}
