package app.settings;

/** Stand-in for the Firebase Crashlytics SDK internals (ConsentListener); plain: no network, no stored data of its own. */
public class ConsentListener {
    public ConsentListener() {}
    public ConsentListener(Object... args) {}
}
