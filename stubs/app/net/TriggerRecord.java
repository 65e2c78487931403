package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRecord); plain: no network, no stored data of its own. */
public class TriggerRecord {
    public Object timestamp; // gen
    public Object uri; // gen
    public Object uriSourceId; // gen
    public TriggerRecord() {} // gen
    public TriggerRecord(Object... args) {} // gen
}
