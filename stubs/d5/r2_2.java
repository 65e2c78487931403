/* Stand-in for the Google Mobile Ads SDK's internal r2_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package d5;

import com.google.android.gms.internal.ads.sm;

public class r2_2 {
    public sm u;
}
