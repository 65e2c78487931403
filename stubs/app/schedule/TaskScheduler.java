package app.schedule;

/** Stand-in for the Firebase datatransport / encoders internals (TaskScheduler); plain: no network, no stored data of its own. */
public class TaskScheduler {
    public TaskScheduler() {}
    public TaskScheduler(Object... args) {}
}
