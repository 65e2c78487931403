/* Stand-in for the Google Mobile Ads SDK's internal j (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package h5;

import android.util.Log;

/** Ads client log. */
public class j {
    public static void c(String message) {
        Log.d("Ads", message);
    }

    public static void g(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message) {
        Log.w("Ads", message);
    }

    public static void i(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void k(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
