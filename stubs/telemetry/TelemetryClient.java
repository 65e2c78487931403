package telemetry;

/** Stand-in for the Play services base/basement/tasks internals (TelemetryClient); plain: no network, no stored data of its own. */
public class TelemetryClient {
    public static Object API;
    public TelemetryClient() {}
    public TelemetryClient(Object... args) {}
}
