package app.core;

/** Stand-in for the Firebase common / sessions / components internals (CoreApp); plain: no network, no stored data of its own. */
public class CoreApp {
    public CoreApp() {}
    public CoreApp(Object... args) {}
}
