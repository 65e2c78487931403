package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (Scheduler); plain: no network, no stored data of its own. */
public class Scheduler {
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public Scheduler() {} // gen
    public Scheduler(Object... args) {} // gen
}
