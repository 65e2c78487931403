package threadchecks;

/** Stand-in for the Firebase Crashlytics SDK internals (ThreadChecks); plain: no network, no stored data of its own. */
public class ThreadChecks {
    public ThreadChecks() {}
    public ThreadChecks(Object... args) {}
}
