package app.crashcore;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashReporter); plain: no network, no stored data of its own. */
public class CrashReporter {
    public Object dispatcher; // gen
    public CrashReporter() {} // gen
    public CrashReporter(Object... args) {} // gen
}
