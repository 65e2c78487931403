package app.crashcore;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashReporter); plain: no network, no stored data of its own. */
public class CrashReporter {
    public Dispatcher dispatcher;
    public static class Dispatcher { public java.util.concurrent.ExecutorService queue = java.util.concurrent.Executors.newSingleThreadExecutor(); }
    public CrashReporter() {}
    public CrashReporter(Object... args) {}
}
