/* Stand-in for the Google Mobile Ads SDK's internal o31 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public interface o31 {
    app.async.Callback createBannerAd();
}
