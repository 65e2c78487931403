package app.wiring;

/** Stand-in for the Firebase datatransport / encoders internals (ProviderSet); plain: no network, no stored data of its own. */
public class ProviderSet {
    public ProviderSet() {}
    public ProviderSet(Object... args) {}
}
