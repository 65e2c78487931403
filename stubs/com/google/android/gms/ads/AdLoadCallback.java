/* Stand-in for the Google Mobile Ads SDK's AdLoadCallback: every load ends in onAdFailedToLoad with a no-fill LoadAdError. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Load callback of a full-screen ad; onAdFailedToLoad is the only one this stand-in calls. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Ends a load with no fill, on the main thread as the SDK reports loads. */
    public static void reportNoFill(final AdLoadCallback<?> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
