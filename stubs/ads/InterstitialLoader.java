/* Stand-in for the Google Mobile Ads SDK's InterstitialAd.load under an invented name. Nothing is fetched and no ad is ever shown. */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public class InterstitialLoader {
    /** InterstitialAd.load: nothing is fetched, the callback gets a no-fill error. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        AdLoadCallback.reportNoFill(callback);
    }
}
