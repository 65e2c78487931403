package telemetrydata;

/** Stand-in for the Play services base/basement/tasks internals (TelemetryOptions); plain: no network, no stored data of its own. */
public class TelemetryOptions {
    public TelemetryOptions() {}
    public TelemetryOptions(Object... args) {}
}
