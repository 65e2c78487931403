package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (n8_2); plain: no network, no stored data of its own. */
public class n8_2 {
    public static <T> T a(Object... args) { return null; }
    public n8_2() {}
    public n8_2(Object... args) {}
}
