package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (TaskAwaiter); plain: no network, no stored data of its own. */
public class TaskAwaiter {
    public static Object await(app.taskapi.ListenerEvent task) throws java.util.concurrent.TimeoutException { return task == null ? null : task.result; }
    public TaskAwaiter() {}
    public TaskAwaiter(Object... args) {}
}
