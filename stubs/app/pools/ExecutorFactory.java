package app.pools;

/** Stand-in for the Firebase Crashlytics SDK internals (ExecutorFactory); plain: no network, no stored data of its own. */
public class ExecutorFactory {
    public static <T> T newPool(Object... args) { return null; }
    public ExecutorFactory() {}
    public ExecutorFactory(Object... args) {}
}
