package com.google.android.gms.internal.measurement;

/** Stand-in for the ? (y_2); plain: no network, no stored data of its own. */
public class y_2 {
    public static <T> T a(Object... args) { return null; }
    public static <T> T b(Object... args) { return null; }
    public y_2() {}
    public y_2(Object... args) {}
}
