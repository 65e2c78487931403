package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (n3); plain: no network, no stored data of its own. */
public class n3 {
    public <T> T r(Object... args) { return null; }
    public com.google.android.gms.internal.ads.d4_2 z;
    public Object u;
    public boolean x;
    public n3() {}
    public n3(Object... args) {}
}
