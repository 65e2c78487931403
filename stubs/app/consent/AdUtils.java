/* Stand-in for the User Messaging Platform (consent SDK)'s internal AdUtils (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

import android.os.Handler;
import android.os.Looper;

public class AdUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Checks that the caller is on the main thread, as the SDK requires. */
    public static void prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
