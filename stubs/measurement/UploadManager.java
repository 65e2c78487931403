package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadManager); plain: no network, no stored data of its own. */
public class UploadManager {
    public UploadManager() {}
    public UploadManager(Object... args) {}
}
