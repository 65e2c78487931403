/* Stand-in for the Google Mobile Ads SDK's internal AdFrame (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adclient;

import android.view.ViewGroup;

public class AdFrame {
    public ViewGroup container;
}
