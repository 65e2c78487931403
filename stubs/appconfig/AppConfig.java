package appconfig;

/** Stand-in for the Firebase Crashlytics SDK internals (AppConfig); plain: no network, no stored data of its own. */
public class AppConfig {
    public Object value;
    public AppConfig() {}
    public AppConfig(Object... args) {}
}
