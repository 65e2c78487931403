/* Stand-in for the Google Mobile Ads SDK's internal AdConfig (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adclient;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Flags flags = new Flags();

    public static class Flags {
        public boolean skipAppSettings;

        public Object read(Object flag) {
            return flag instanceof com.google.android.gms.internal.ads.uh ? ((com.google.android.gms.internal.ads.uh) flag).n() : null;
        }
    }
}
