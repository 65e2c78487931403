package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadService); plain: no network, no stored data of its own. */
public class UploadService {
    public UploadService() {}
    public UploadService(Object... args) {}
}
