package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (d4_2); plain: no network, no stored data of its own. */
public class d4_2 {
    public Object B; // gen
    public Object C; // gen
    public Object E; // gen
    public Object G; // gen
    public Object L; // gen
    public Object M; // gen
    public Object u; // gen
    public Object w; // gen
    public Object x; // gen
    public Object y; // gen
    public Object z; // gen
    public <T> T N(Object... args) { return null; } // gen
    public <T> T a(Object... args) { return null; } // gen
    public <T> T b(Object... args) { return null; } // gen
    public <T> T d0(Object... args) { return null; } // gen
    public <T> T f(Object... args) { return null; } // gen
    public d4_2() {}
    public d4_2(Object... args) {}
}
