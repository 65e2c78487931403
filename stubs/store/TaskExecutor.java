package store;

/** Stand-in for the Firebase datatransport / encoders internals (TaskExecutor); plain: no network, no stored data of its own. */
public class TaskExecutor {
    public TaskExecutor() {}
    public TaskExecutor(Object... args) {}
}
