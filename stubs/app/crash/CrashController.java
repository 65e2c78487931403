package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashController); plain: no network, no stored data of its own. */
public class CrashController {
    public CrashController() {}
    public CrashController(Object... args) {}
}
