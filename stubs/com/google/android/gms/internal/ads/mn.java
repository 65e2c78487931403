/* Stand-in for the Google Mobile Ads SDK's internal mn (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class mn {
    public Object y;
    public String v;
    public String w;
    public String x;
    public long u;
}
