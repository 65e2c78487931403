/* Stand-in for the Google Mobile Ads SDK's AdLoadCallback (minified). Nothing is fetched and no ad is ever shown. */
package i5;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import w4.k;

/** b(LoadAdError) = onAdFailedToLoad, d(ad) = onAdLoaded. */
public abstract class b extends AdLoadCallback<Object> {
    public void b(k loadAdError) {
    }

    public void d(Object ad) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        b(new k(error.getCode(), error.getMessage(), error.getDomain()));
    }

    @Override
    public void onAdLoaded(Object ad) {
        d(ad);
    }
}
