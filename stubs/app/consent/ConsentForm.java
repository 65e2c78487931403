/* Stand-in for the User Messaging Platform (consent SDK)'s internal ConsentForm (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicReference;

import app.net.ConsentRequestParams;

/** The ConsentInformation implementation the privacy-options flow talks to. */
public class ConsentForm {
    public final Object lock = new Object();
    public boolean retryInProgress;
    public boolean updateCalled;
    public ConsentRequestParams requestParams;
    public final AdSdkContext sdkContext;
    public final Info consentInfo = new Info();

    public ConsentForm(AdSdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    /** value holds the privacy-options requirement of the last update (none here). */
    public static class Info {
        public final AtomicReference<Object> value = new AtomicReference<>();
    }

    public int getStatus() {
        return ConsentInformation.getInstance().getConsentStatus();
    }

    public boolean isUpdateCalled() {
        synchronized (lock) {
            return updateCalled;
        }
    }
}
