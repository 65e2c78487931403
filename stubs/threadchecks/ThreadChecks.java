package threadchecks;

/** Stand-in for the Firebase Crashlytics SDK internals (ThreadChecks); plain: no network, no stored data of its own. */
public class ThreadChecks {
    public static void checkBackgroundThread() {
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on a main thread, was called on main.");
        }
    }
    public ThreadChecks() {}
    public ThreadChecks(Object... args) {}
}
