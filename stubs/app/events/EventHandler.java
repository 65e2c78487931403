package app.events;

/** Stand-in for the Firebase Crashlytics SDK internals (EventHandler); plain: no network, no stored data of its own. */
public class EventHandler {
    public <T> T logEvent(Object... args) { return null; } // gen
    public EventHandler() {} // gen
    public EventHandler(Object... args) {} // gen
}
