package app.providers;

/** Stand-in for the Firebase common / sessions / components internals (AdRegistry); plain: no network, no stored data of its own. */
public class AdRegistry {
    public <T> T getProvider(Object... args) { return null; }
    public AdRegistry() {}
    public AdRegistry(Object... args) {}
}
