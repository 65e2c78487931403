package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (mn); plain: no network, no stored data of its own. */
public class mn {
    public app.net.ConfigState y; // gen
    public String v; // gen
    public String w; // gen
    public String x; // gen
    public long u; // gen
    public mn() {}
    public mn(Object... args) {}
}
