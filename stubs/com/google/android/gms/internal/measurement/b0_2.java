package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (b0_2); plain: no network, no stored data of its own. */
public class b0_2 {
    public b0_2() {}
    public b0_2(Object... args) {}
}
