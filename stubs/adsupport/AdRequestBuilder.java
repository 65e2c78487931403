/* Stand-in for the Google Mobile Ads SDK's AdRequest.Builder under an invented/minified name. Nothing is fetched and no ad is ever shown. */
package adsupport;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilder extends AdRequest.Builder {
    /** The int is the tag of an R8-merged constructor; it selects nothing here. */
    public AdRequestBuilder(int kind) {
    }
}
