package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadStatus); plain: no network, no stored data of its own. */
public enum UploadStatus {
    BACKOFF(3), FAILURE(2), SUCCESS(1);
    public final int code;
    UploadStatus(int code) { this.code = code; }
}
