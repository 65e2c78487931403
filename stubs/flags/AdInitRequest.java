/* Stand-in for the Google Mobile Ads SDK's internal initialization request and its main-thread callback post (minified names). Nothing is fetched and no ad is ever shown. */
package flags;

public class AdInitRequest {
    /** When set, the default WebView user agent is fetched ahead of time. */
    public boolean preloadUserAgent;

    /** Loads the SDK's flags; the stand-in has none to load. */
    public static void prepare() {
    }

    /** The Runnable posted to the main thread once initialization is done: the stand-in SDK has no status to hand the callback. */
    public static class Completion implements Runnable {
        public final Object callback;

        public Completion(Object callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
        }
    }
}
