package app.runtime;

/** Stand-in for the Firebase common / sessions / components internals (AppInstance); plain: no network, no stored data of its own. */
public class AppInstance {
    public AppInstance() {}
    public AppInstance(Object... args) {}
}
