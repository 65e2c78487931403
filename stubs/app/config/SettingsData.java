package app.config;

/** Stand-in for the Firebase Crashlytics SDK internals (SettingsData); plain: no network, no stored data of its own. */
public class SettingsData {
    public long expiresAt;
    public SettingsData() {}
    public SettingsData(Object... args) {}
}
