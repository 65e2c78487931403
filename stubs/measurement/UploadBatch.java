package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadBatch); plain: no network, no stored data of its own. */
public class UploadBatch {
    public long id;
    public UploadBatch() {}
    public UploadBatch(Object... args) {}
}
