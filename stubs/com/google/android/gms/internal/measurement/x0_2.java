package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (x0_2); plain: no network, no stored data of its own. */
public class x0_2 {
    public x0_2() {}
    public x0_2(Object... args) {}
}
