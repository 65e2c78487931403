/* Stand-in for the Google Mobile Ads SDK's internal AdTask (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.jobs;

import android.content.Context;

import com.google.android.gms.internal.ads.uq;

import app.ads.AdRequestParams;
import app.callbacks.CompletionCallback;

/** Background start-up of the SDK: runs the same initializer off the calling thread. */
public class AdTask implements Runnable {
    public final Context context;
    public final AdRequestParams params;
    public final CompletionCallback callback;
    public final int kind;

    public AdTask(Context context, AdRequestParams params, CompletionCallback callback, int kind) {
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new uq(0, context, params == null ? null : params.details).n(callback);
    }
}
