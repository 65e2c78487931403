package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppIdentity); plain: no network, no stored data of its own. */
public class AppIdentity {
    public <T> T register(Object... args) { return null; }
    public String packageName;
    public String googleAppId;
    public String appName;
    public String versionName;
    public String installerPackage;
    public long versionCode;
    public long installTimestamp;
    public int instantApp;
    public long sdkVersion;
    public long dynamiteVersion;
    public boolean initialized;
    public java.util.List<String> safelistedEvents;
    public Object owner;
    public String getGmpAppId() { return googleAppId; }
    public String getAppId() { return packageName; }
    public AppIdentity() {}
    public AppIdentity(Object... args) {}
}
