package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (k1_2); plain: no network, no stored data of its own. */
public class k1_2 {
    public <T> T a(Object... args) { return null; }
    public k1_2() {}
    public k1_2(Object... args) {}
}
