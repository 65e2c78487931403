package app.crash;

/** Stand-in for the Firebase Crashlytics SDK internals (CrashController); plain: no network, no stored data of its own. */
public class CrashController {
    public Uploader reportUploader;
    public Completion reportsSent;
    public WorkQueue workQueue;
    public static class Uploader { public void sendReports(Object worker, Object settings) {} }
    public static class Completion { public Object value; public void complete(Object v) { value = v; } }
    public static class WorkQueue { public app.concurrency.SerialWorker worker = new app.concurrency.SerialWorker(); }
    public static void checkState(CrashController controller) {}
    public CrashController() {}
    public CrashController(Object... args) {}
}
