/* Stand-in for the Google Mobile Ads SDK's internal AdLog (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adutil;

import android.util.Log;

public class AdLog {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
