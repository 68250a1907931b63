// Stand-in for the Material SnackbarManager (shrunk name c.d.b.b.g0.m): shows one snackbar at a time and dismisses it after its duration.
package c.d.b.b.g0;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.snackbar.Snackbar;

public class m {

    /** A snackbar as the manager sees it. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static final m INSTANCE = new m();
    private Callback current;
    private Handler handler;
    private Runnable timeout;

    public static m b() {
        return INSTANCE;
    }

    /** Shows the snackbar (replacing a shown one) and dismisses it after the duration. */
    public void a(int duration, final Callback callback) {
        if (current != null) {
            handler.removeCallbacks(timeout);
            current.dismiss();
        }
        current = callback;
        callback.show();
        handler = new Handler(Looper.getMainLooper());
        timeout = new Runnable() {
            @Override
            public void run() {
                callback.dismiss();
                current = null;
            }
        };
        handler.postDelayed(timeout, duration == Snackbar.LENGTH_LONG ? 2750 : duration);
    }
}
