package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigKeys); plain: no network, no stored data of its own. */
public class ConfigKeys {
    public static Object REGISTRATION_ENABLED;
    public static Object RETRY_LIMIT;
    public ConfigKeys() {}
    public ConfigKeys(Object... args) {}
}
