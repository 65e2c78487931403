/* Stand-in for the Google Mobile Ads SDK's internal CacheKey (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adlog;

import android.util.Log;

public class CacheKey {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
