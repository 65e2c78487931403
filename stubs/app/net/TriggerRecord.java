package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRecord); plain: no network, no stored data of its own. */
public class TriggerRecord {
    public int uriSourceId; // gen
    public long timestamp; // gen
    public String uri; // gen
    public TriggerRecord() {} // gen
    public TriggerRecord(Object... args) {} // gen
}
