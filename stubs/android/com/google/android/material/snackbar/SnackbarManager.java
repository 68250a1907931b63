// Stand-in for the Material SnackbarManager: shows one snackbar at a time and dismisses it after its duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

/**
 * Replaces a shown snackbar at once, with no queue; Material first animates the old one out.
 */
class SnackbarManager {

    /** A snackbar as the manager sees it. */
    interface Callback {
        void show();

        void dismiss();
    }

    private static final SnackbarManager INSTANCE = new SnackbarManager();
    private Callback current;
    private Handler handler;
    private Runnable timeout;

    static SnackbarManager getInstance() {
        return INSTANCE;
    }

    /** Shows the snackbar (replacing a shown one) and dismisses it after the duration. */
    void show(int duration, final Callback callback) {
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
