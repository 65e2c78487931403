/* Stand-in for the Google Mobile Ads / measurement SDKs' internal vo (invented/minified name): a log channel, only the members the app's merged classes reach. Nothing is fetched or sent. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** A log channel. */
public class vo {
    public final String tag;

    public vo() {
        this("vo");
    }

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

    public void logError(Object... args) {
        Log.e(tag, java.util.Arrays.toString(args));
    }

    public void logInfo(Object... args) {
        Log.i(tag, java.util.Arrays.toString(args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
