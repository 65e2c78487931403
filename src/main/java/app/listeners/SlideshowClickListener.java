/*
 * Default mode runs the consent and ad check. It takes the ad manager and the consent form from
 * the activity's AdSdkContext holders. Each outcome reaches the ConsentCallback through a
 * StaticTask posted on the main handler. A missing form, an unusable status or a missing load
 * listener each post a distinct code. Otherwise the listener starts loading. When consent info is
 * absent, a retry is started only if the update was called and none is running; the
 * retryInProgress flag shared with the form is read and written under consentForm.lock. Otherwise
 * a warning is logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.xv;
import com.google.android.ump.UserMessagingPlatform;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import java.util.concurrent.Executor;

import app.consent.AdLoadListener;
import app.consent.AdManager;
import app.consent.AdSdkContext;
import app.consent.AdUtils;
import app.consent.ConsentForm;
import app.consent.LazyHolder;
import app.emoji.StaticTask;
import app.handlers.ConsentListener;
import app.net.ConsentRequestParams;
import tasks.DispatchRunnable;

/**
 * Mode 0 shows the consent privacy options form. Every other mode runs the consent check before an ad is
 * loaded.
 */
public final class SlideshowClickListener implements View.OnClickListener {
    public final ListDesignSlideshowActivity activity;
    public final int mode;

    public SlideshowClickListener(ListDesignSlideshowActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ListDesignSlideshowActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int requestCode = ListDesignSlideshowActivity.REQUEST_CODE;
                activity.getClass();
                // A null listener is passed, so nothing is called back when the form closes.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, null);
                return;
            default:
                requestCode = ListDesignSlideshowActivity.REQUEST_CODE;
                ConsentCallback callback = new ConsentCallback();
                AdManager adManager = (AdManager) ((LazyHolder) AdSdkContext.from(activity).adManagerHolder).get();
                adManager.getClass();
                AdUtils.prepare();
                ConsentForm consentForm = (ConsentForm) ((LazyHolder) AdSdkContext.from(activity).consentFormHolder).get();
                // No form yet: the callback is reached through StaticTask code 1 without loading
                // an ad.
                if (consentForm == null) {
                    AdUtils.mainHandler.post(new StaticTask(callback, 1));
                } else if (consentForm.consentInfo.value.get() != null || consentForm.getStatus() == 2) {
                    if (consentForm.getStatus() == 2) {
                        AdUtils.mainHandler.post(new StaticTask(callback, 3));
                    } else {
                        AdLoadListener listener = (AdLoadListener) adManager.adListener.get();
                        // Without a registered load listener, code 4 is posted and no ad load
                        // starts.
                        if (listener == null) {
                            AdUtils.mainHandler.post(new StaticTask(callback, 4));
                        } else {
                            listener.load(activity, callback);
                            // After loading starts with the callback, a DispatchRunnable for the
                            // manager is queued on the manager's executor.
                            adManager.executor.execute(new DispatchRunnable(20, adManager));
                        }
                    }
                } else {
                    // The callback is posted with code 2 before any retry, so it does not wait for
                    // the retry's outcome.
                    AdUtils.mainHandler.post(new StaticTask(callback, 2));
                    // Retry the consent info request unless one is already running
                    if (consentForm.isUpdateCalled()) {
                        boolean inProgress;
                        synchronized (consentForm.lock) {
                            inProgress = consentForm.retryInProgress;
                        }
                        if (!inProgress) {
                            // The flag is set before the task is submitted, so later clicks take
                            // the logging path while it stays true.
                            synchronized (consentForm.lock) {
                                consentForm.retryInProgress = true;
                            }
                            AdSdkContext sdkContext = consentForm.sdkContext;
                            ConsentRequestParams requestParams = consentForm.requestParams;
                            ConsentListener consentListener = new ConsentListener(7, consentForm);
                            ConsentListener consentTask = new ConsentListener(24, consentForm);
                            sdkContext.getClass();
                            // Built from the SDK context, the activity, the request parameters and
                            // both listeners, and run on the SDK context's executor.
                            xv task = new xv(sdkContext, activity, requestParams, consentListener, consentTask);
                            ((Executor) sdkContext.executor).execute(task);
                            // Returning here skips the warning below, which is logged only when no
                            // retry was started.
                            return;
                        }
                    }
                    boolean updateCalled = consentForm.isUpdateCalled();
                    boolean inProgress;
                    synchronized (consentForm.lock) {
                        inProgress = consentForm.retryInProgress;
                    }
                    // Logs both flags so it shows whether the update was never called or a retry
                    // was already running.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + inProgress);
                }
        }
    }
}
