package app.async;

/** Stand-in for the Firebase Crashlytics SDK internals (ListenerRegistry); plain: no network, no stored data of its own. */
public interface ListenerRegistry {
    void unregisterListener(app.async.AsyncResult result);
}
