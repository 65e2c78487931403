package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (r0_2); plain: no network, no stored data of its own. */
public class r0_2 {
    public com.google.android.gms.internal.ads.vo F; // gen
    public com.google.android.gms.internal.ads.vo G; // gen
    public com.google.android.gms.internal.ads.vo H; // gen
    public com.google.android.gms.internal.ads.vo z; // gen
    public r0_2() {} // gen
    public r0_2(Object... args) {} // gen
}
