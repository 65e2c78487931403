/* Stand-in for the Google Mobile Ads SDK's MobileAds entry point. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b5.b;

/** SDK start-up: nothing to start, so the listener is told at once (on the main thread). */
public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context, final b listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
        }
    }

    /** Minified name of initialize(Context, OnInitializationCompleteListener). */
    public static void a(Context context, b listener) {
        initialize(context, listener);
    }
}
