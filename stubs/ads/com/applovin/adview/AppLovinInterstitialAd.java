/*
 * Stand-in for the AppLovin SDK's interstitial factory (stubs/, see README): the dialog it makes
 * never has an ad ready, so each screen goes on without one.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public boolean isAdReadyToDisplay() {
                // Always false here; the SDK's dialog turns true once an ad has loaded.
                return false;
            }

            @Override
            public void show() {
            }
        };
    }
}
