package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigState); plain: no network, no stored data of its own. */
public class ConfigState {
    public ConfigState() {}
    public ConfigState(Object... args) {}
}
