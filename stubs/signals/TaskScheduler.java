/* Stand-in for the Google Mobile Ads SDK's internal TaskScheduler (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

import com.google.android.gms.internal.ads.mn0;

public class TaskScheduler {
    public final mn0 pendingTasks = new mn0();
}
