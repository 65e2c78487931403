/* Stand-in for the Google Mobile Ads SDK's internal a_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package f5;

import android.app.Activity;

/** Ad overlay holder: B = finish requested, w = the overlay's activity. */
public class a_2 {
    public boolean B;
    public Activity w;
}
