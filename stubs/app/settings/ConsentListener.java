package app.settings;

/** Stand-in for the Firebase Crashlytics SDK internals (ConsentListener); plain: no network, no stored data of its own. */
public class ConsentListener {
    public Object file;
    public <T> T addObserver(Object... args) { return null; }
    public <T> T parse(Object... args) { return null; }
    public ConsentListener() {}
    public ConsentListener(Object... args) {}
}
