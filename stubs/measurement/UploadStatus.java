package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadStatus); plain: no network, no stored data of its own. */
public enum UploadStatus {
    BACKOFF, FAILURE, SUCCESS;
}
