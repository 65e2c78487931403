/* Stand-in for the Google Mobile Ads SDK's interstitial ad implementation (minified). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import i5.a_2;

import w4.t_2;

/** A loaded interstitial; since no load fills, none is ever made. */
public class an extends a_2 {
    public t_2 fullScreenContentCallback;

    /** Minified show(Activity): there is no content, so showing fails at once. */
    public void c(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.c();
        }
    }

    /** Minified setFullScreenContentCallback. */
    public void b(t_2 callback) {
        this.fullScreenContentCallback = callback;
    }
}
