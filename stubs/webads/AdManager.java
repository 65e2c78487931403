/* Stand-in for the Google Mobile Ads SDK's internal AdManager (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package webads;

import java.util.concurrent.atomic.AtomicReference;

public class AdManager {
    public final AtomicReference<Object> state = new AtomicReference<>();
}
