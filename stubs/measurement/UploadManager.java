package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (UploadManager); plain: no network, no stored data of its own. */
public class UploadManager {
    public final Database database = new Database();
    public final NetworkMonitor networkMonitor = new NetworkMonitor();
    public boolean isUploading;
    private final ScionComponent worker = new ScionComponent();
    private final MeasurementLogger logger = new MeasurementLogger();
    public ScionComponent getWorker() { return worker; }
    public MeasurementLogger getLogger() { return logger; }
    public void ensureInitialized() {}
    public static void requireInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Upload Component not created");
    }
    public void handleUploadResponse(boolean fromQueue, int status, Throwable exception, byte[] body,
            String appId, java.util.List<?> payloads) {}
    public void processQueueFor(String appId) {}
    public void updateUploadSchedule() {}
    public void onUploadFinished() {}
    /** The upload queue: nothing is stored, so nothing is pending. */
    public static class Database {
        public void removeUpload(long id) {}
        public void markUploadFailed(long id) {}
        public boolean hasPendingUploads(String appId) { return false; }
    }
    public static class NetworkMonitor {
        public boolean isNetworkConnected() { return false; }
    }
    public UploadManager() {}
    public UploadManager(Object... args) {}
}
