package app.async;

/** Stand-in for the Firebase Crashlytics SDK internals (ConfigSource); plain: no network, no stored data of its own. */
public interface ConfigSource {
    Object loadSettings(Object arg) throws Exception;
}
