/* Stand-in for the Google Mobile Ads SDK's internal AdLoadListener (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package webads;

import java.util.concurrent.Executor;

/** A pending load: never completes, so listeners are only kept. */
public class AdLoadListener {
    public final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

    public void addListener(Runnable listener, Executor executor) {
        listeners.add(listener);
    }
}
