package cache;

/** Stand-in for the Firebase Crashlytics SDK internals (CacheKey); plain: no network, no stored data of its own. */
public class CacheKey {
    public CacheKey() {}
    public CacheKey(Object... args) {}
}
