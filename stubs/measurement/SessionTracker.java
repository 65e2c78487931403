package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SessionTracker); plain: no network, no stored data of its own. */
public class SessionTracker {
    public Object monitor; // gen
    public app.net.TriggerRegistry owner; // gen
    public SessionTracker() {} // gen
    public SessionTracker(Object... args) {} // gen
}
