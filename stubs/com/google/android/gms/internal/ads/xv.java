/* Stand-in for the User Messaging Platform (consent SDK)'s consent-info update task (minified). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

/**
 * requestConsentInfoUpdate(activity, params, onSuccess, onFailure) as a task for the SDK's
 * executor: the update needs no server, so it ends at once and onSuccess is called on the main
 * thread.
 */
public class xv implements Runnable {
    public final Object sdkContext;
    public final Activity activity;
    public final Object params;
    public final Object onSuccess;
    public final Object onFailure;

    public xv(Object sdkContext, Activity activity, Object params, Object onSuccess, Object onFailure) {
        this.sdkContext = sdkContext;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentInformation.getInstance().update();
        if (onSuccess instanceof u7.c_2) {
            final u7.c_2 listener = (u7.c_2) onSuccess;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.l();
                }
            });
        }
    }
}
