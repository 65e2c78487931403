package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (UncaughtExceptionTask); plain: no network, no stored data of its own. */
public class UncaughtExceptionTask {
    public UncaughtExceptionTask() {}
    public UncaughtExceptionTask(Object... args) {}
}
