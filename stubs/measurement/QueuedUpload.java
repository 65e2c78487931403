package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (QueuedUpload); plain: no network, no stored data of its own. */
public class QueuedUpload {
    public long rowId;
    public long timestamp;
    public QueuedUpload() {}
    public QueuedUpload(Object... args) {}
}
