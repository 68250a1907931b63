// Stand-in for the ads SDK's InterstitialAd: no ad network here, so an ad never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * isLoaded is always false, and the stored listener is never called.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "interstitial load requested; no ad network here");
    }

    public void show() {
        Log.d("Ads", "no interstitial to show");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
