package app.async;

/** Stand-in for the Firebase Crashlytics SDK internals (AsyncResult); plain: no network, no stored data of its own. */
public class AsyncResult {
    public AsyncResult() {}
    public AsyncResult(Object... args) {}
}
