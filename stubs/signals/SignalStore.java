/* Stand-in for the Google Mobile Ads SDK's internal SignalStore (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

import android.content.SharedPreferences;

public class SignalStore {
    public final Object lock = new Object();
    public SharedPreferences.Editor editor;

    public void ensureLoaded() {
    }
}
