/* Stand-in for the Google Mobile Ads SDK's internal AdClient (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.adload;

/** Ad client: requestAd fetches nothing; the pending request holds no callback. */
public class AdClient {
    public Object config;

    public Request requestAd(Object config, Object a, String format, Object b, Object c, int d, Object e, android.os.Bundle extras, Object f) {
        return new Request();
    }

    public static class Request {
        public final Pending pending = new Pending();
    }

    public static class Pending {
        public Object callback() {
            return null;
        }
    }
}
