package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashComponent); plain: no network, no stored data of its own. */
public class CrashComponent {
    public CrashComponent() {}
    public CrashComponent(Object... args) {}
}
