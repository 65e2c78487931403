/* Stand-in for the Google Mobile Ads SDK's app-open ad (AppOpenAd, minified). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import w4.t_2;

/** App-open ad. No load fills, so no instance is ever made. */
public class se {
    /** Holder of the full-screen callback (field u). */
    public final Callbacks b = new Callbacks();

    public static final class Callbacks {
        public t_2 u;
    }

    /** Minified AppOpenAd.load: nothing is fetched, the callback gets a no-fill error. */
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        AdLoadCallback.reportNoFill(callback);
    }

    /** Minified show(Activity): there is no content, so showing fails at once. */
    public void b(Activity activity) {
        if (b.u != null) {
            b.u.c();
        }
    }
}
