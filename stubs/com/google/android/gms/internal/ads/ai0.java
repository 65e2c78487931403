/* Stand-in for the Google Mobile Ads SDK's internal ai0 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class ai0 {
    public static b41 f(n90 request) {
        return new b41(request);
    }
}
