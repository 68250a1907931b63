// Stand-in for the ads SDK's InterstitialAd (shrunk name c.d.b.a.a.i): no ad network here, so an ad never loads.
package c.d.b.a.a;

import android.content.Context;
import android.util.Log;

public class i {

    /** The ad itself: a(request) loads, c() shows. */
    public static class Ad {
        public void a(d_2.Request request) {
            Log.d("Ads", "interstitial load requested; no ad network here");
        }

        public void c() {
            Log.d("Ads", "no interstitial to show");
        }
    }

    public final Ad a = new Ad();
    private b_2 listener;

    public i(Context context) {
    }

    /** Is an ad loaded? */
    public boolean a() {
        return false;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }
}
