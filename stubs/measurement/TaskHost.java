package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TaskHost); plain: no network, no stored data of its own. */
public class TaskHost {
    public android.os.Handler scheduler() { return new android.os.Handler(android.os.Looper.getMainLooper()); } // gen
    public void checkOnWorker() {} // gen
    public TaskHost() {} // gen
    public TaskHost(Object... args) {} // gen
}
