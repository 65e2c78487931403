package app.util2;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AdListener); plain: no network, no stored data of its own. */
public interface AdListener {
    /** The native ad has loaded: lay it out. */
    void renderNativeAd(com.google.android.gms.internal.ads.dq ad);

}
