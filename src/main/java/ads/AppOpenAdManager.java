/*
 * Holds at most one app-open ad and starts a load when there is none or the cached one has aged
 * out; AppOpenAdListener fills the fields back in when the request ends.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.se;

import w4.e_2;
import w4.f_2;

public final class AppOpenAdManager {
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;
    public se appOpenAd;

    public final void showAdIfAvailable(Context context) {
        if (this.isLoadingAd) {
            return;
        }
        // Example: an ad loaded 3,600,000 ms ago is kept because 3,600,000 < 14,400,000, while one
        // loaded five hours ago gives 18,000,000 and a new load.
        long currentTimeMillis = System.currentTimeMillis() - this.loadTime;
        // A cached ad younger than four hours is kept
        if (this.appOpenAd != null && currentTimeMillis < 14400000) {
            return;
        }
        // The flag is set before the request, so repeated calls return early until
        // AppOpenAdListener clears it.
        this.isLoadingAd = true;
        e_2 requestBuilder = new e_2(5);
        se.a(context, "ca-app-pub-0000000000000000/0000000000", new f_2(requestBuilder), new AppOpenAdListener(this));
    }
}
