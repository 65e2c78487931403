package telemetrydata;

/** Stand-in for the Play services base/basement/tasks internals (InvocationRecord); plain: no network, no stored data of its own. */
public class InvocationRecord {
    public InvocationRecord() {}
    public InvocationRecord(Object... args) {}
}
