package app.observers;

/** Stand-in for the Firebase Crashlytics SDK internals (Observer); plain: no network, no stored data of its own. */
public class Observer {
    public Observer() {}
    public Observer(Object... args) {}
}
