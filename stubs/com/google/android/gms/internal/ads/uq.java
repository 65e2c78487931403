/* Stand-in for the Google Mobile Ads SDK's internal uq (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.callbacks.CompletionCallback;

/** SDK initializer: there is nothing to start, so n() reports completion at once. */
public class uq {
    public final int kind;
    public final Context context;
    public final Object details;

    public uq(int kind, Context context, Object details) {
        this.kind = kind;
        this.context = context;
        this.details = details;
    }

    public void n(CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
