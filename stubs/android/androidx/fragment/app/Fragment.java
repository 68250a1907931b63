// Stand-in for the AndroidX Fragment: the framework's android.app.Fragment does the work.
package androidx.fragment.app;

/**
 * Extends the framework Fragment, unlike AndroidX's Fragment.
 */
public class Fragment extends android.app.Fragment {
}
