package app.crashcore;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashReporter); plain: no network, no stored data of its own. */
public class CrashReporter {
    public CrashReporter() {}
    public CrashReporter(Object... args) {}
}
