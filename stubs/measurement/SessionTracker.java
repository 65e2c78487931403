package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SessionTracker); plain: no network, no stored data of its own. */
public class SessionTracker {
    public SessionTracker() {}
    public SessionTracker(Object... args) {}
}
