package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (vo); plain: no network, no stored data of its own. */
public class vo {
    public void f(String message) {}
    public void g(String message, Object a) {}
    public void h(Object a, Object b, String message) {}
    public void i(String message, Object a, Object b, Object c) {}
    public void logError(Object... args) {}
    public void logInfo(Object... args) {}
    public void error(String message) {}
    public vo() {}
    public vo(Object... args) {}
}
