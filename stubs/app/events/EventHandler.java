package app.events;

/** Stand-in for the Firebase Crashlytics SDK internals (EventHandler); plain: no network, no stored data of its own. */
public interface EventHandler {
    void logEvent(String name, android.os.Bundle params);
}
