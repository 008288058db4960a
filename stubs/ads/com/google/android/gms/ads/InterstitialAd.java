/*
 * Stand-in for the AdMob SDK's InterstitialAd (stubs/, see README): no ad is ever loaded, so
 * isLoaded() stays false and each screen goes on without one.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here, where the SDK returns true after an ad loads.
        return false;
    }

    public void show() {
    }
}
