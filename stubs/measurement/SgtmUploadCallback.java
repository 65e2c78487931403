package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SgtmUploadCallback); plain: no network, no stored data of its own. */
public class SgtmUploadCallback {
    public SgtmUploadCallback() {}
    public SgtmUploadCallback(Object... args) {}
}
