package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadStatusRecord); plain: no network, no stored data of its own. */
public class UploadStatusRecord {
    public UploadStatusRecord() {}
    public UploadStatusRecord(Object... args) {}
}
