/*
 * Stand-in for the AppLovin SDK's interstitial dialog (stubs/, see README).
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {

    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    boolean isAdReadyToDisplay();

    void show();
}
