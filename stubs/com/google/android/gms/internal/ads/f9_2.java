/* Stand-in for the Google Mobile Ads SDK's internal f9_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public interface f9_2 {
    /** b(error) = the failure callback. */
    void b(g9 error);
}
