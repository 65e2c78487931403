package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (TaskAwaiter); plain: no network, no stored data of its own. */
public class TaskAwaiter {
    public static <T> T await(Object... args) { return null; } // gen
    public TaskAwaiter() {} // gen
    public TaskAwaiter(Object... args) {} // gen
}
