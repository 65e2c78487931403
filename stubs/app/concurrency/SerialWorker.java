package app.concurrency;

/** Stand-in for the Firebase Crashlytics SDK internals (SerialWorker); plain: no network, no stored data of its own. */
public class SerialWorker {
    public Object executor; // gen
    public Object lock; // gen
    public Object tail; // gen
    public app.concurrency.SerialWorker worker; // gen
    public SerialWorker() {} // gen
    public SerialWorker(Object... args) {} // gen
}
