package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (vo); plain: no network, no stored data of its own. */
public class vo {
    public void f(String message) {} // gen
    public void g(String message, Object a) {} // gen
    public void h(Object a, Object b, String message) {} // gen
    public void i(String message, Object a, Object b, Object c) {} // gen
    public void logError(Object... args) {} // gen
    public void logInfo(Object... args) {} // gen
    public void error(String message) {} // gen
    public vo() {}
    public vo(Object... args) {}
}
