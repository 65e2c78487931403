package app.config;

/** Stand-in for the Firebase Crashlytics SDK internals (AppInfo); plain: no network, no stored data of its own. */
public class AppInfo {
    public String instanceId;
    public AppInfo() {}
    public AppInfo(Object... args) {}
}
