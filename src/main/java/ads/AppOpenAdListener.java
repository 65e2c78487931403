/*
 * Writes the outcome of an app-open ad request back into the AppOpenAdManager that started it.
 */
package ads;

import com.google.android.gms.internal.ads.se;

import i5.b;

import w4.k;

public final class AppOpenAdListener extends b {
    public final AppOpenAdManager manager;

    public AppOpenAdListener(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void b(k loadAdError) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        // Clearing isLoadingAd lets the next showAdIfAvailable call start a new request instead of
        // returning at its first check.
        appOpenAdManager.isLoadingAd = false;
    }

    @Override
    public final void d(Object appOpenAd) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = (se) appOpenAd;
        appOpenAdManager.isLoadingAd = false;
        // loadTime is the reference showAdIfAvailable subtracts from the current time to decide
        // whether this ad is still fresh.
        appOpenAdManager.loadTime = System.currentTimeMillis();
    }
}
