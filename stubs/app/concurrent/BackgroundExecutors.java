/* Stand-in for the Google Mobile Ads SDK's internal BackgroundExecutors (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutors {
    public static final Executor worker = Executors.newSingleThreadExecutor();
}
