package app.pools;

/** Stand-in for the Firebase Crashlytics SDK internals (ExecutorFactory); plain: no network, no stored data of its own. */
public class ExecutorFactory {
    public static <T> T newPool(Object... args) { return null; } // gen
    public ExecutorFactory() {} // gen
    public ExecutorFactory(Object... args) {} // gen
}
