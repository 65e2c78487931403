package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppIdentity); plain: no network, no stored data of its own. */
public class AppIdentity {
    public Object appName; // gen
    public Object dynamiteVersion; // gen
    public String googleAppId; // gen
    public boolean initialized; // gen
    public long installTimestamp; // gen
    public Object installerPackage; // gen
    public int instantApp; // gen
    public app.net.TriggerRegistry owner; // gen
    public Object packageName; // gen
    public Object safelistedEvents; // gen
    public Object sdkVersion; // gen
    public Object versionCode; // gen
    public Object versionName; // gen
    public <T> T getAppId(Object... args) { return null; } // gen
    public <T> T register(Object... args) { return null; } // gen
    public String getGmpAppId() { return googleAppId; } // gen
    public AppIdentity() {} // gen
    public AppIdentity(Object... args) {} // gen
}
