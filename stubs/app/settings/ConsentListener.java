package app.settings;

/** Stand-in for the Firebase Crashlytics SDK internals (ConsentListener); plain: no network, no stored data of its own. */
public class ConsentListener {
    public Object file; // gen
    public <T> T addObserver(Object... args) { return null; } // gen
    public <T> T parse(Object... args) { return null; } // gen
    public ConsentListener() {} // gen
    public ConsentListener(Object... args) {} // gen
}
