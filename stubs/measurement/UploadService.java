package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadService); plain: no network, no stored data of its own. */
public class UploadService {
    public <T> T ensureStarted(Object... args) { return null; }
    public <T> T removeConditional(Object... args) { return null; }
    public <T> T setConditional(Object... args) { return null; }
    public measurement.AppRecord findApp(String appId) { return null; }
    public UploadService() {}
    public UploadService(Object... args) {}
}
