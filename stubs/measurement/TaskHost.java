package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TaskHost); plain: no network, no stored data of its own. */
public class TaskHost {
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public <T> T scheduler(Object... args) { return null; } // gen
    public TaskHost() {} // gen
    public TaskHost(Object... args) {} // gen
}
