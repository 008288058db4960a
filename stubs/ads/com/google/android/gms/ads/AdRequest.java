/*
 * Stand-in for the AdMob SDK's AdRequest (stubs/, see README): no ad server is reached from here,
 * so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
