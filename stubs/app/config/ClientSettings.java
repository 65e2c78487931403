/* Stand-in for the Google Mobile Ads SDK's internal ClientSettings (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.config;

import com.google.android.gms.internal.ads.uh;

public class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(uh flag) {
            return flag.n();
        }
    }
}
