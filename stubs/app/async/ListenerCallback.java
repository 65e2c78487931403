package app.async;

/** Stand-in for the Firebase Crashlytics SDK internals (ListenerCallback); plain: no network, no stored data of its own. */
public class ListenerCallback {
    public <T> T onSettingsLoaded(Object... args) { return null; }
    public ListenerCallback() {}
    public ListenerCallback(Object... args) {}
}
