package telemetrydata;

/** Stand-in for the Play services base/basement/tasks internals (TelemetryBatch); plain: no network, no stored data of its own. */
public class TelemetryBatch {
    public TelemetryBatch() {}
    public TelemetryBatch(Object... args) {}
}
