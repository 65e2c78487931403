package app.runtime;

/** Stand-in for the Firebase common / sessions / components internals (AppInstance); plain: no network, no stored data of its own. */
public class AppInstance {
    public app.crash.CrashComponent components; // gen
    public <T> T ensureInit(Object... args) { return null; } // gen
    public static <T> T getInstance(Object... args) { return null; } // gen
    public AppInstance() {} // gen
    public AppInstance(Object... args) {} // gen
}
