package app.wiring;

/** Stand-in for the Firebase datatransport / encoders internals (ProviderSet); plain: no network, no stored data of its own. */
public class ProviderSet {
    public Object fifth;
    public Object first;
    public Object fourth;
    public Object second;
    public Object seventh;
    public Object sixth;
    public Object third;
    public ProviderSet() {}
    public ProviderSet(Object... args) {}
}
