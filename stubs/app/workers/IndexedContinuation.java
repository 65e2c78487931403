package app.workers;

/** Stand-in for the Firebase Crashlytics SDK internals (IndexedContinuation); plain: no network, no stored data of its own. */
public class IndexedContinuation {
    public IndexedContinuation() {}
    public IndexedContinuation(Object... args) {}
}
