package deferred;

/** Stand-in for the Firebase Crashlytics SDK internals (DeferredRegistry); plain: no network, no stored data of its own. */
public class DeferredRegistry {
    public <T> T register(Object... args) { return null; } // gen
    public DeferredRegistry() {} // gen
    public DeferredRegistry(Object... args) {} // gen
}
