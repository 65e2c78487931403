package app.runtime;

/** Stand-in for the Firebase common / sessions / components internals (AppInstance); plain: no network, no stored data of its own. */
public class AppInstance {
    public app.crash.CrashComponent components;
    public <T> T ensureInit(Object... args) { return null; }
    public static <T> T getInstance(Object... args) { return null; }
    public AppInstance() {}
    public AppInstance(Object... args) {}
}
