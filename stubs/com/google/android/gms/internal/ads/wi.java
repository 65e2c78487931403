/* Stand-in for the Google Mobile Ads SDK's internal wi (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class wi {
    public static final uh g = new uh(Boolean.FALSE);
}
