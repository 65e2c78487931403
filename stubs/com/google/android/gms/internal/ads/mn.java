package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (mn); plain: no network, no stored data of its own. */
public class mn {
    public app.net.ConfigState y;
    public String v;
    public String w;
    public String x;
    public long u;
    public mn() {}
    public mn(Object... args) {}
}
