// Stand-in for the AndroidX AppCompatActivity (shrunk name b.b.k.m): a framework Activity with the toolbar as its action bar.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class m extends Activity {

    /** The back dispatcher: a() does the default back action. */
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            finish();
        }
    }

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager. */
    public b.l.a.j n() {
        return new b.l.a.j(getFragmentManager());
    }
}
