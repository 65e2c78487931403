package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashController); plain: no network, no stored data of its own. */
public class CrashController {
    public Uploader reportUploader; // gen
    public Completion reportsSent; // gen
    public WorkQueue workQueue; // gen
    public static class Uploader { public void sendReports(Object worker, Object settings) {} } // gen
    public static class Completion { public Object value; public void complete(Object v) { value = v; } } // gen
    public static class WorkQueue { public app.concurrency.SerialWorker worker = new app.concurrency.SerialWorker(); } // gen
    public static void checkState(CrashController controller) {} // gen
    public CrashController() {} // gen
    public CrashController(Object... args) {} // gen
}
