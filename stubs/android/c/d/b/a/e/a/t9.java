// Stand-in for the ads SDK's initialiser (shrunk name c.d.b.a.e.a.t9): nothing to start here; reports completion at once.
package c.d.b.a.e.a;

import android.content.Context;
import android.util.Log;

import c.d.b.a.a.o.b_2;
import c.d.b.a.a.o.c_2;

public class t9 {
    private static final t9 INSTANCE = new t9();

    public static t9 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, c_2 listener) {
        Log.d("Ads", "initialised (no ad network here)");
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
