/* Stand-in for the Google Mobile Ads SDK's internal AdOverlay (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package overlay;

import android.app.Activity;

public class AdOverlay {
    public Activity activity;
}
