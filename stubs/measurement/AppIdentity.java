package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppIdentity); plain: no network, no stored data of its own. */
public class AppIdentity {
    public <T> T register(Object... args) { return null; } // gen
    public String packageName; // gen
    public String googleAppId; // gen
    public String appName; // gen
    public String versionName; // gen
    public String installerPackage; // gen
    public long versionCode; // gen
    public long installTimestamp; // gen
    public int instantApp; // gen
    public long sdkVersion; // gen
    public long dynamiteVersion; // gen
    public boolean initialized; // gen
    public java.util.List<String> safelistedEvents; // gen
    public Object owner; // gen
    public String getGmpAppId() { return googleAppId; } // gen
    public String getAppId() { return packageName; } // gen
    public AppIdentity() {} // gen
    public AppIdentity(Object... args) {} // gen
}
