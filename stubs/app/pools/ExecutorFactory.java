package app.pools;

/** Stand-in for the Firebase Crashlytics SDK internals (ExecutorFactory); plain: no network, no stored data of its own. */
public class ExecutorFactory {
    public ExecutorFactory() {}
    public ExecutorFactory(Object... args) {}
}
