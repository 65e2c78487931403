/* Stand-in for the Google Mobile Ads SDK's internal d4_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class d4_2 {
    public Object w;

    public void a(boolean a, boolean b, long time) {
    }
}
