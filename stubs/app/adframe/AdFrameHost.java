/* Stand-in for the Google Mobile Ads SDK's internal AdFrameHost (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.adframe;

import com.google.android.gms.internal.ads.uw;

public class AdFrameHost {
    public uw adListener;
}
