package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (d4_2); plain: no network, no stored data of its own. */
public class d4_2 {
    public Object B;
    public Object C;
    public Object E;
    public Object G;
    public Object L;
    public Object M;
    public Object u;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
    public <T> T N(Object... args) { return null; }
    public <T> T a(Object... args) { return null; }
    public <T> T b(Object... args) { return null; }
    public <T> T d0(Object... args) { return null; }
    public <T> T f(Object... args) { return null; }
    public d4_2() {}
    public d4_2(Object... args) {}
}
