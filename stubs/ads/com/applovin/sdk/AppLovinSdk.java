/*
 * Stand-in for the AppLovin SDK's entry point (stubs/, see README): there is no ad service to
 * start, and every caller shares one instance.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
