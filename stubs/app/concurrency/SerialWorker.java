package app.concurrency;

/** Stand-in for the Firebase Crashlytics SDK internals (SerialWorker); plain: no network, no stored data of its own. */
public class SerialWorker {
    public SerialWorker() {}
    public SerialWorker(Object... args) {}
}
