package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (Scheduler); plain: no network, no stored data of its own. */
public class Scheduler {
    public void schedule(Long delayMillis) {}
    public void checkOnWorker() {}
    public Scheduler() {}
    public Scheduler(Object... args) {}
}
