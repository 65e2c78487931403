/* Stand-in for the Google Mobile Ads SDK's internal za0 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class za0 {
    /** Records one latency sample; the stand-in keeps none. */
    public void record(String label, long elapsedMillis) {
    }
}
