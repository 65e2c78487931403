package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SessionTracker); plain: no network, no stored data of its own. */
public class SessionTracker {
    public Monitor monitor; // gen
    public Object owner; // gen
    public static class Monitor { public void restart() {} } // gen
    public SessionTracker() {} // gen
    public SessionTracker(Object... args) {} // gen
}
