package app.events;

/** Stand-in for the Firebase Crashlytics SDK internals (BundleEventListener); plain: no network, no stored data of its own. */
public interface BundleEventListener {
    void onEvent(android.os.Bundle bundle);
}
