package app.concurrency;

/** Stand-in for the Firebase Crashlytics SDK internals (SerialWorker); plain: no network, no stored data of its own. */
public class SerialWorker {
    public app.concurrency.SerialWorker worker;
    public app.taskapi.ListenerEvent tail = new app.taskapi.ListenerEvent();
    public Object lock = new Object();
    public java.util.concurrent.Executor executor;
    public SerialWorker() {}
    public SerialWorker(Object... args) {}
}
