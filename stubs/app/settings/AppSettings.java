package app.settings;

/** Stand-in for the Firebase Crashlytics SDK internals (AppSettings); plain: no network, no stored data of its own. */
public class AppSettings {
    public AppSettings() {}
    public AppSettings(Object... args) {}
}
