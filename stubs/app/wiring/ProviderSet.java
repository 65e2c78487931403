package app.wiring;

/** Stand-in for the Firebase datatransport / encoders internals (ProviderSet); plain: no network, no stored data of its own. */
public class ProviderSet {
    public Object fifth; // gen
    public Object first; // gen
    public Object fourth; // gen
    public Object second; // gen
    public Object seventh; // gen
    public Object sixth; // gen
    public Object third; // gen
    public ProviderSet() {} // gen
    public ProviderSet(Object... args) {} // gen
}
