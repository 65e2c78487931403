package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (r0_2); plain: no network, no stored data of its own. */
public class r0_2 {
    public com.google.android.gms.internal.ads.vo F;
    public com.google.android.gms.internal.ads.vo G;
    public com.google.android.gms.internal.ads.vo H;
    public com.google.android.gms.internal.ads.vo z;
    public r0_2() {}
    public r0_2(Object... args) {}
}
