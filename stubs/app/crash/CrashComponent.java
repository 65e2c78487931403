package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashComponent); plain: no network, no stored data of its own. */
public class CrashComponent {
    public app.crashcore.CrashReporter reporter; // gen
    public <T> T get(Object... args) { return null; } // gen
    public CrashComponent() {} // gen
    public CrashComponent(Object... args) {} // gen
}
