package app.concurrency;

/** Stand-in for the Firebase Crashlytics SDK internals (SerialWorker); plain: no network, no stored data of its own. */
public class SerialWorker {
    public app.concurrency.SerialWorker worker; // gen
    public app.taskapi.ListenerEvent tail = new app.taskapi.ListenerEvent(); // gen
    public Object lock = new Object(); // gen
    public java.util.concurrent.Executor executor; // gen
    public SerialWorker() {} // gen
    public SerialWorker(Object... args) {} // gen
}
