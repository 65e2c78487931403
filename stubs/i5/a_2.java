/* Stand-in for the Google Mobile Ads SDK's InterstitialAd (minified). Nothing is fetched and no ad is ever shown. */
package i5;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/** Interstitial ad. */
public abstract class a_2 {
    /** Minified InterstitialAd.load: nothing is fetched, the callback gets a no-fill error. */
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        AdLoadCallback.reportNoFill(callback);
    }
}
