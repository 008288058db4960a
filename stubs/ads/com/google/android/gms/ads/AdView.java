/*
 * Stand-in for the AdMob SDK's banner view (stubs/, see README): it can be placed in a layout, but
 * no ad ever loads into it, so its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing here; the SDK's banner fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
