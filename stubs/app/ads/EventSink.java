package app.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventSink); plain: no network, no stored data of its own. */
public interface EventSink {
    /** A native ad has loaded: lay it out. */
    void populateNativeAd(com.google.android.gms.internal.ads.dq ad);

}
