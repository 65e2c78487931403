/* Stand-in for the Google Mobile Ads SDK's internal uh (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

/** A feature flag: n() gives its value; every ad feature is off here. */
public class uh {
    public final Object value;

    public uh(Object value) {
        this.value = value;
    }

    public Object n() {
        return value;
    }
}
