// Stand-in for the ads SDK's MobileAds: nothing to start here; reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Calls the listener at once on this thread; the SDK reports later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("Ads", "initialised (no ad network here)");
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
