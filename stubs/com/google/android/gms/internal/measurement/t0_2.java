package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (t0_2); plain: no network, no stored data of its own. */
public class t0_2 {
    public long u;
    public android.os.Bundle x;
    public t0_2() {}
    public t0_2(Object... args) {}
}
