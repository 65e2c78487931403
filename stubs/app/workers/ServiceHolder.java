package app.workers;

/** Stand-in for the Firebase Crashlytics SDK internals (ServiceHolder); plain: no network, no stored data of its own. */
public class ServiceHolder {
    public Services services;
    public static class Services { public java.util.concurrent.ExecutorService executor; }
    public ServiceHolder() {}
    public ServiceHolder(Object... args) {}
}
