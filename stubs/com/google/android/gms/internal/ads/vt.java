/* Stand-in for the Google Mobile Ads SDK's internal vt (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

/** App settings record: json and the time it was last updated. */
public class vt {
    public final String e;
    public final long f;

    public vt(String json, long lastUpdateMs) {
        this.e = json;
        this.f = lastUpdateMs;
    }
}
