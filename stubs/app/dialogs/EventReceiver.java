package app.dialogs;

/** Stand-in for the Firebase Crashlytics SDK internals (EventReceiver); plain: no network, no stored data of its own. */
public class EventReceiver {
    public EventReceiver() {}
    public EventReceiver(Object... args) {}
}
