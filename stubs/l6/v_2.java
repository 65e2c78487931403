/* Stand-in for the User Messaging Platform (consent SDK)'s internal v_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import android.os.Handler;
import android.os.Looper;

public class v_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    /** Checks that the caller is on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
