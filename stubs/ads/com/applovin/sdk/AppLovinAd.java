/*
 * Stand-in for the AppLovin SDK's ad (stubs/, see README).
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
