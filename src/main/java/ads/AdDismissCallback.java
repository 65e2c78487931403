/*
 * Clears AppOpenAdManager's cached ad and showing flag, then asks it for a replacement ad. Both
 * overrides do the same three steps on the shared manager and pass the stored activity to
 * showAdIfAvailable as the context for the new request.
 */
package ads;

import android.app.Activity;

import com.video.fxsuper.MyApplication;

import lifecycle.AppOpenManager;

import w4.t_2;

public final class AdDismissCallback extends t_2 {
    public final AppOpenAdManager manager;
    public final AppOpenManager consent;
    public final Activity activity;

    public AdDismissCallback(AppOpenAdManager appOpenAdManager, AppOpenManager appOpenManager, Activity activity) {
        this.manager = appOpenAdManager;
        this.consent = appOpenManager;
        this.activity = activity;
    }

    @Override
    public final void a() {
        AppOpenAdManager appOpenAdManager = this.manager;
        // The ad is nulled before the call below because showAdIfAvailable returns early while a
        // non-null ad is under four hours old.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        this.consent.getClass();
        int i = MyApplication.initialState;
        appOpenAdManager.showAdIfAvailable(this.activity);
    }

    @Override
    public final void c() {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        int i = MyApplication.initialState;
        appOpenAdManager.showAdIfAvailable(this.activity);
    }
}
