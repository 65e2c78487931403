package app.common;

/** Stand-in for the Firebase Crashlytics SDK internals (RecordExceptionTask); plain: no network, no stored data of its own. */
public class RecordExceptionTask implements Runnable {
    @Override public void run() {}
    public RecordExceptionTask() {}
    public RecordExceptionTask(Object... args) {}
}
