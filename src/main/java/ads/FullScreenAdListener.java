/*
 * Publishes interstitial load results into the static ActivityRouter.interstitialAd: one callback
 * stores null, the other stores the loaded object, each logging under the "Ads" tag.
 */
package ads;

import android.util.Log;

import com.google.android.gms.internal.ads.an;

import i5.a_2;
import i5.b;

import router.ActivityRouter;

import w4.k;

public final class FullScreenAdListener extends b {
    @Override
    public final void b(k loadAdError) {
        Log.d("Ads", "Load full fsil");
        ActivityRouter.interstitialAd = null;
    }

    @Override
    public final void d(Object template) {
        ActivityRouter.interstitialAd = (an) ((a_2) template);
        Log.d("Ads", "Load full ok");
    }
}
