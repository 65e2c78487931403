/* Stand-in for the User Messaging Platform (consent SDK)'s SDK component (invented name). Nothing is fetched and no ad is ever shown. */
package consent;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Per-process consent SDK context: a registry holding the ConsentForm and a background executor. */
public class AdSdkContext {
    private static AdSdkContext instance;
    public final AdRegistry registry;
    public final Executor executor;

    private AdSdkContext() {
        executor = Executors.newSingleThreadExecutor();
        registry = new AdRegistry(new ConsentForm(this));
    }

    public static synchronized AdSdkContext getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkContext();
        }
        return instance;
    }
}
