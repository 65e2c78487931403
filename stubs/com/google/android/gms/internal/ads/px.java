/* Stand-in for the Google Mobile Ads SDK's internal px (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public interface px {
    void x(String url, int code, String message, boolean retry);
}
