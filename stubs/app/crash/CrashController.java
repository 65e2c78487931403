package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashController); plain: no network, no stored data of its own. */
public class CrashController {
    public Object reportUploader; // gen
    public Object reportsSent; // gen
    public app.concurrency.SerialWorker workQueue; // gen
    public static <T> T checkState(Object... args) { return null; } // gen
    public CrashController() {} // gen
    public CrashController(Object... args) {} // gen
}
