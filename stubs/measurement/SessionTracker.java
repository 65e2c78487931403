package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SessionTracker); plain: no network, no stored data of its own. */
public class SessionTracker {
    public Monitor monitor;
    public Object owner;
    public static class Monitor { public void restart() {} }
    public SessionTracker() {}
    public SessionTracker(Object... args) {}
}
