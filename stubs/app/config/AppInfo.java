package app.config;

/** Stand-in for the Firebase Crashlytics SDK internals (AppInfo); plain: no network, no stored data of its own. */
public class AppInfo {
    public String instanceId; // gen
    public AppInfo() {} // gen
    public AppInfo(Object... args) {} // gen
}
