/* Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback under an invented name. Nothing is fetched and no ad is ever shown. */
package app.adload;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import app.adsdk.LoadError;

public abstract class LoadCallback extends AdLoadCallback<Object> {
    public void onFailedToLoad(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onFailedToLoad(new LoadError(error.getCode(), error.getMessage(), error.getDomain()));
    }

    @Override
    public void onAdLoaded(Object ad) {
        onLoaded(ad);
    }
}
