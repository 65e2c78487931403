/* Stand-in for the User Messaging Platform (consent SDK)'s internal AdSdkContext (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Per-process consent SDK context: holders of the ad manager and the ConsentInformation. */
public class AdSdkContext {
    private static AdSdkContext instance;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final LazyHolder adManagerHolder;
    public final LazyHolder consentFormHolder;

    private AdSdkContext() {
        adManagerHolder = new LazyHolder(new AdManager(executor));
        consentFormHolder = new LazyHolder(new ConsentForm(this));
    }

    public static synchronized AdSdkContext from(Context context) {
        if (instance == null) {
            instance = new AdSdkContext();
        }
        return instance;
    }
}
