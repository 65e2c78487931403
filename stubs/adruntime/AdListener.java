/* Stand-in for the Google Mobile Ads SDK's internal AdListener (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adruntime;

import android.util.Log;

public class AdListener {
    public static final AdListener instance = new AdListener();
    public final Object clock = new Object();
    public final Errors errors = new Errors();

    public static class Errors {
        public void report(String where, Throwable t) {
            Log.w("Ads", where, t);
        }
    }
}
