package app.analytics;

/** Stand-in for the Firebase Crashlytics SDK internals (ConnectorEventLogger); plain: no network, no stored data of its own. */
public class ConnectorEventLogger {
    public Connector connector; // gen
    public static class Connector { public Object client; } // gen
    public ConnectorEventLogger() {} // gen
    public ConnectorEventLogger(Object... args) {} // gen
}
