package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TaskHost); plain: no network, no stored data of its own. */
public class TaskHost {
    public android.os.Handler scheduler() { return new android.os.Handler(android.os.Looper.getMainLooper()); }
    public void checkOnWorker() {}
    public TaskHost() {}
    public TaskHost(Object... args) {}
}
