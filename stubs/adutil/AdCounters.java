/* Stand-in for the Google Mobile Ads SDK's internal static task counter (minified name): a plain counter bumped by the app's merged Runnable. */
package adutil;

import java.util.concurrent.atomic.AtomicInteger;

public class AdCounters {
    public static final AtomicInteger taskCount = new AtomicInteger();
}
