package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigKeys); plain: no network, no stored data of its own. */
public class ConfigKeys {
    public static Flag REGISTRATION_ENABLED;
    public static Flag RETRY_LIMIT;
    public static Flag bootDelaySeconds;
    public static Flag monitoringInterval;
    public static Flag timeoutKey;
    public static Flag triggerFetchDelay;
    public static Flag triggerUrisEnabled;
    public static class Flag { public Object value; public Object get(Object context) { return value; } }
    public ConfigKeys() {}
    public ConfigKeys(Object... args) {}
}
