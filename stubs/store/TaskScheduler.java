package store;

/** Stand-in for the Firebase datatransport / encoders internals (TaskScheduler); plain: no network, no stored data of its own. */
public interface TaskScheduler {
    void schedule(Object task);
}
