package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SgtmUploadCallback); plain: no network, no stored data of its own. */
public interface SgtmUploadCallback {
    void onUploadResult(int status, Throwable error, byte[] body);
}
