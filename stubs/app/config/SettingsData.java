package app.config;

/** Stand-in for the Firebase Crashlytics SDK internals (SettingsData); plain: no network, no stored data of its own. */
public class SettingsData {
    public long expiresAt; // gen
    public SettingsData() {} // gen
    public SettingsData(Object... args) {} // gen
}
