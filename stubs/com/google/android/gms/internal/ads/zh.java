/* Stand-in for the Google Mobile Ads SDK's internal zh (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** R8-merged data holder; d(msg, value) logs. */
public class zh {
    public Object a;
    public Object b_2;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public zh(int kind) {
    }

    public static void d(String message, Object value) {
        Log.d("FirebaseCrashlytics", message + value);
    }
}
