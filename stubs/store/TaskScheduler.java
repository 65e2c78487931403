package store;

/** Stand-in for the Firebase datatransport / encoders internals (TaskScheduler); plain: no network, no stored data of its own. */
public class TaskScheduler {
    public <T> T schedule(Object... args) { return null; } // gen
    public TaskScheduler() {} // gen
    public TaskScheduler(Object... args) {} // gen
}
