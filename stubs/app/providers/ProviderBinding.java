package app.providers;

/** Stand-in for the Firebase common / sessions / components internals (ProviderBinding); plain: no network, no stored data of its own. */
public class ProviderBinding {
    public ProviderBinding() {}
    public ProviderBinding(Object... args) {}
}
