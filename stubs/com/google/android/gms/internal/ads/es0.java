/* Stand-in for the Google Mobile Ads SDK's internal es0 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public interface es0 {
    void e(int event, long startMillis, String label);

    void k(int event, long startMillis);
}
