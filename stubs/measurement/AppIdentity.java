package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppIdentity); plain: no network, no stored data of its own. */
public class AppIdentity {
    public AppIdentity() {}
    public AppIdentity(Object... args) {}
}
