package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (n3); plain: no network, no stored data of its own. */
public class n3 {
    public <T> T r(Object... args) { return null; } // gen
    public com.google.android.gms.internal.ads.d4_2 z; // gen
    public Object u; // gen
    public boolean x; // gen
    public n3() {} // gen
    public n3(Object... args) {} // gen
}
