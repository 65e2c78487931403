package app.observers;

/** Stand-in for the Firebase Crashlytics SDK internals (ChangeListener); plain: no network, no stored data of its own. */
public class ChangeListener {
    public ChangeListener() {}
    public ChangeListener(Object... args) {}
}
