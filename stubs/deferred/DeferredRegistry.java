package deferred;

/** Stand-in for the Firebase Crashlytics SDK internals (DeferredRegistry); plain: no network, no stored data of its own. */
public class DeferredRegistry {
    public <T> T register(Object... args) { return null; }
    public DeferredRegistry() {}
    public DeferredRegistry(Object... args) {}
}
