package router;

import android.app.Activity;

import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.dq;

import ads.FullScreenAdListener;

import app.config.AdConfig;

/**
 * The app's shared ads: the interstitial loaded for the current screen (filled by
 * FullScreenAdListener, shown by the screens when set) and the native ad of the template lists.
 */
public final class ActivityRouter {
    public static an interstitialAd;
    public static dq nativeAd;

    private ActivityRouter() {
    }

    /** Requests an interstitial for activity; FullScreenAdListener stores the result. */
    public static void register(Activity activity) {
        i5.a_2.a(activity, AdConfig.adUnitId, new w4.f_2(new w4.e_2(5)), new FullScreenAdListener());
    }
}
