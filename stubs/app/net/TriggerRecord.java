package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRecord); plain: no network, no stored data of its own. */
public class TriggerRecord {
    public int uriSourceId;
    public long timestamp;
    public String uri;
    public TriggerRecord() {}
    public TriggerRecord(Object... args) {}
}
