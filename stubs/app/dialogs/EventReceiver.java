package app.dialogs;

/** Stand-in for the Firebase Crashlytics SDK internals (EventReceiver); plain: no network, no stored data of its own. */
public class EventReceiver implements app.events.EventHandler {
    @Override public void logEvent(String name, android.os.Bundle params) {}
    public EventReceiver() {}
    public EventReceiver(Object... args) {}
}
