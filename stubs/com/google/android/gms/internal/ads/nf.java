/* Stand-in for the Google Mobile Ads SDK's internal nf (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

/** Event-logging task: logs nothing (no analytics are sent). */
public class nf implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Object params;
    public final int kind;

    public nf(Object owner, String appId, String name, Object params, int kind, boolean unused) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
