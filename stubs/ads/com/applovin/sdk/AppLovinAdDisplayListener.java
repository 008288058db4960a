/*
 * Stand-in for the AppLovin SDK's display listener (stubs/, see README): the stand-in dialog never
 * shows an ad, so neither callback is called.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
