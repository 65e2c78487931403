package app.events;

/** Stand-in for the Firebase Crashlytics SDK internals (EventHandler); plain: no network, no stored data of its own. */
public class EventHandler {
    public EventHandler() {}
    public EventHandler(Object... args) {}
}
