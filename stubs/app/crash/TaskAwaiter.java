package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (TaskAwaiter); plain: no network, no stored data of its own. */
public class TaskAwaiter {
    public TaskAwaiter() {}
    public TaskAwaiter(Object... args) {}
}
