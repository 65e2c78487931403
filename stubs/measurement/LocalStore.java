package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LocalStore); plain: no network, no stored data of its own. */
public class LocalStore {
    public <T> T register(Object... args) { return null; }
    public LocalStore() {}
    public LocalStore(Object... args) {}
}
