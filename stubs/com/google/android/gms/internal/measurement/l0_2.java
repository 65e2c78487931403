package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (l0_2); plain: no network, no stored data of its own. */
public class l0_2 {
    public <T> T H2(Object... args) { return null; }
    public l0_2() {}
    public l0_2(Object... args) {}
}
