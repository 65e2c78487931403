package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventLogger); plain: no network, no stored data of its own. */
public interface EventLogger {
    void logEvent(String appId, android.os.Bundle params, String eventName);
}
