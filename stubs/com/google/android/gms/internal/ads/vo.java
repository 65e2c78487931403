/* Stand-in for the Google Mobile Ads SDK's internal vo (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** A log channel. */
public class vo {
    public final String tag;

    public vo(String tag) {
        this.tag = tag;
    }

    public void f(String message) {
        Log.i(tag, message);
    }

    public void g(String message, Object a) {
        Log.i(tag, message + ", " + a);
    }

    public void h(Object a, Object b, String message) {
        Log.i(tag, message + ", " + a + ", " + b);
    }

    public void i(String message, Object a, Object b, Object c) {
        Log.i(tag, message + ", " + a + ", " + b + ", " + c);
    }
}
