/*
 * Stand-in for the AdMob SDK's AdListener (stubs/, see README): the ad stand-ins never load or
 * close an ad, so these callbacks are only called by the app's own overrides through super.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
