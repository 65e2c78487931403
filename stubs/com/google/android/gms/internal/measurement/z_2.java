package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (z_2); plain: no network, no stored data of its own. */
public class z_2 {
    public z_2() {}
    public z_2(Object... args) {}
}
