package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRegistry); plain: no network, no stored data of its own. */
public class TriggerRegistry {
    public TriggerRegistry() {}
    public TriggerRegistry(Object... args) {}
}
