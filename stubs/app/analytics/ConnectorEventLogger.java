package app.analytics;

/** Stand-in for the Firebase Crashlytics SDK internals (ConnectorEventLogger); plain: no network, no stored data of its own. */
public class ConnectorEventLogger {
    public Connector connector;
    public static class Connector { public Object client; }
    public ConnectorEventLogger() {}
    public ConnectorEventLogger(Object... args) {}
}
