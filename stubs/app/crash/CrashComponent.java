package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashComponent); plain: no network, no stored data of its own. */
public class CrashComponent {
    public app.crashcore.CrashReporter reporter;
    public <T> T get(Object... args) { return null; }
    public CrashComponent() {}
    public CrashComponent(Object... args) {}
}
