package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigKeys); plain: no network, no stored data of its own. */
public class ConfigKeys {
    public static Flag REGISTRATION_ENABLED; // gen
    public static Flag RETRY_LIMIT; // gen
    public static Flag bootDelaySeconds; // gen
    public static Flag monitoringInterval; // gen
    public static Flag timeoutKey; // gen
    public static Flag triggerFetchDelay; // gen
    public static Flag triggerUrisEnabled; // gen
    public static class Flag { public Object value; public Object get(Object context) { return value; } } // gen
    public ConfigKeys() {} // gen
    public ConfigKeys(Object... args) {} // gen
}
