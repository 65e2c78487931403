package appconfig;

/** Stand-in for the Firebase Crashlytics SDK internals (AppConfig); plain: no network, no stored data of its own. */
public class AppConfig {
    public AppConfig() {}
    public AppConfig(Object... args) {}
}
